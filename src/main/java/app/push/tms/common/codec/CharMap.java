package app.push.tms.common.codec;

/**
 * The substitution tables NotificationHelper.decodeName() reads. The code uses them to hide its own
 * key, so they are left empty here: no table is rebuilt, and the push server takes its key from a
 * setting instead.
 */
public final class CharMap {

    public static final String[] ENCODED_CHARS = {};

    public static final int[] CODES = {};

    public static final String[] DECODED_CHARS = {};

    private CharMap() {
    }
}
