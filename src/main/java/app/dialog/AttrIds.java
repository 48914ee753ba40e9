/*
 * A fixed table of integer attribute identifiers, shared as one public static array.
 */
package app.dialog;

public final class AttrIds {

    public static final int[] attrIds = new int[]{
            16843037,
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969440,
            2130969441
    };

}
