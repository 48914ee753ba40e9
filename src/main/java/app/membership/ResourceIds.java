/*
 * Exposes a shared static array holding one int value.
 */
package app.membership;

public final class ResourceIds {
    public static final int[] ids = { 2130969285 };
}
