package app.util;

import android.util.Base64;

/**
 * Base64 text of the push protocol's encrypted payloads (standard alphabet, no line breaks).
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
