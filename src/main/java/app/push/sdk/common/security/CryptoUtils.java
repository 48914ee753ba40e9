package app.push.sdk.common.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import app.dialog.TmsUtils;
import app.util.Base64Util;
import app.util.CryptoUtil;

/**
 * Text-level cipher of the push protocol. A payload is gzip-compressed, encrypted with
 * CryptoUtil under the bytes of the key text, and sent as Base64; TmsUtils.decryptAndDecompress
 * undoes exactly that.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String encrypt(String data, String key) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data.getBytes(StandardCharsets.UTF_8));
        }
        return Base64Util.encode(CryptoUtil.encrypt(bytes.toByteArray(), key.getBytes()));
    }

    /** The inverse of encrypt; null when the text cannot be decrypted with the key. */
    public static String decrypt(String data, String key) {
        return TmsUtils.decryptAndDecompress(data, key);
    }
}
