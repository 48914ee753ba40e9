package app.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Byte-level cipher of the push protocol: AES-256 in CBC mode with PKCS#5 padding. The AES key is
 * the SHA-256 digest of the key bytes, so a key text of any length works. Encrypted data is the
 * 16-byte random IV followed by the cipher text.
 */
public final class CryptoUtil {

    private static final int IV_LENGTH = 16;

    private CryptoUtil() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    /** Throws when the data is shorter than an IV and one block, or the key does not fit. */
    public static byte[] decrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        if (data.length < IV_LENGTH * 2) {
            throw new GeneralSecurityException("encrypted data too short: " + data.length + " bytes");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    private static SecretKeySpec aesKey(byte[] key) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES");
    }
}
