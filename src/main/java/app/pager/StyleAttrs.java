/*
 * Three constant int arrays whose entries are each in ascending order; several values appear in
 * more than one array.
 */
package app.pager;

public final class StyleAttrs {

    /**
     * Its first four entries match the tab array's first four.
     */
    public static final int[] attrsIndicator = {
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968914,
            2130969351,
            2130969390
    };

    public static final int[] attrsDefault = {
            2130968875,
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130969458
    };

    /**
     * This is the default array without its first and last entries.
     */
    public static final int[] attrsTab = {
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968913
    };

}
