/*
 * Handles the member's push and lock settings. loadSettings and saveSettings call ApiService with
 * the access token and member number read from PreferenceStore2 at call time. Their replies are
 * turned into Resource values by SettingsMapper and DefaultResponseMapper. Three getters read the
 * app-lock flag, the biometric flag and the password from preference delegates. hashSha256 encodes
 * a string to UTF-8 by hand and returns its SHA-256 digest as lowercase hex.
 */
package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

import com.alroro.app.api.protocol.request.SettingsRequest;
import com.alroro.app.api.protocol.response.NoBodyResponse;
import com.alroro.app.vo.Resource;
import com.alroro.app.vo.Settings;

import io.reactivex.Observable;

import java.security.MessageDigest;
import java.util.Arrays;

public final class PushSettingsStore {
    public final PreferenceStore2 preference;
    public final ApiService service;

    public PushSettingsStore(PreferenceStore2 preferenceStore2, ApiService apiService) {
        this.preference = preferenceStore2;
        this.service = apiService;
    }

    /**
     * The member's settings from the server, asked for with the stored access token and member
     * number.
     */
    public final Observable<Resource<Settings>> loadSettings() {
        // The token and member number are read when the Observable is built. A later logout does
        // not change a request that has already been built.
        return service.getSettings(preference.getAuthToken2(), preference.getMberNo(), "AOS")
                .map(SettingsMapper.INSTANCE);
    }

    /**
     * Sends all four flags; the Resource carries the server's reply or its error message.
     */
    public final Observable<Resource<NoBodyResponse>> saveSettings(SettingsRequest settingsRequest) {
        // DefaultResponseMapper wraps the raw NoBodyResponse on success, so the server's message
        // passes through unchanged.
        return service.updateSettings(preference.getAuthToken2(), preference.getMberNo(), settingsRequest)
                .map(DefaultResponseMapper.INSTANCE);
    }

    public final boolean isAppLockEnabled() {
        PreferenceStore2 preferenceStore = this.preference;
        // Indexes 2, 3 and 4 of properties go with appLock, biometricAuthentication and password.
        return ((Boolean) preferenceStore.appLock.getValue(preferenceStore, PreferenceStore2.properties[2])).booleanValue();
    }

    public final boolean isBiometricEnabled() {
        PreferenceStore2 preferenceStore = this.preference;
        return ((Boolean) preferenceStore.biometricAuthentication.getValue(preferenceStore, PreferenceStore2.properties[3])).booleanValue();
    }

    public final String getPassword() {
        PreferenceStore2 preferenceStore = this.preference;
        return (String) preferenceStore.password.getValue(preferenceStore, PreferenceStore2.properties[4]);
    }

    /**
     * Always returns 64 lowercase hex characters, two for each of the 32 digest bytes. A null text
     * throws NullPointerException from text.length(), and that exception is rethrown unchanged.
     */
    public final String hashSha256(String text) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // Four bytes per char is enough: one char yields at most three bytes, and a surrogate
            // pair yields four bytes for two chars.
            byte[] bytes = new byte[(text.length() * 4)];
            int length = text.length();
            int countBytes = 0;
            // Encodes the text as UTF-8; unpaired surrogates become '?'
            while (true) {
                // Fast path for text that is all ASCII, where one byte was written per char. For
                // example, "ab" fills 2 of the 8 slots and is trimmed to 2 bytes.
                if (countBytes >= length) {
                    bytes = Arrays.copyOf(bytes, text.length());
                    break;
                }
                char character = text.charAt(countBytes);
                if (character < 128) {
                    bytes[countBytes] = (byte) character;
                    countBytes++;
                } else {
                    // The first char at or above 128 switches to the general encoder. i resumes at
                    // countBytes because every earlier char took exactly one byte.
                    int end = text.length();
                    int i = countBytes;
                    while (countBytes < end) {
                        char character2 = text.charAt(countBytes);
                        // A run of ASCII chars is copied one byte each until the next non-ASCII
                        // char or the end.
                        if (character2 < 128) {
                            bytes[i] = (byte) character2;
                            i++;
                            while (true) {
                                countBytes++;
                                if (countBytes >= end || text.charAt(countBytes) >= 128) {
                                    break;
                                }
                                bytes[i] = (byte) text.charAt(countBytes);
                                i++;
                            }
                        } else if (character2 < 2048) {
                            // Two-byte form for 128 to 2047. '?' is 63, the six-bit mask. For
                            // example, 'é' (233) gives 3|192=0xC3 and then 41|128=0xA9.
                            bytes[i] = (byte) ((character2 >> 6) | 192);
                            i++;
                            bytes[i] = (byte) ((character2 & '?') | 128);
                            i++;
                            countBytes++;
                        } else if (55296 <= character2 && 57343 >= character2) {
                            // A low surrogate with no high surrogate before it, or a high
                            // surrogate at the end of the text, is written as a single '?' byte
                            // (63).
                            if (character2 > 56319 || end <= countBytes + 1) {
                                bytes[i] = 63;
                                i++;
                                countBytes++;
                            } else {
                                char character3 = text.charAt(countBytes + 1);
                                if (56320 <= character3 && 57343 >= character3) {
                                    // 56613888 equals (0xD800<<10)+0xDC00-0x10000. For example,
                                    // the pair 0xD83D and 0xDE00 gives 128512 (U+1F600), which the
                                    // next lines write as F0 9F 98 80.
                                    int cp = ((character2 << 10) + text.charAt(countBytes + 1)) - 56613888;
                                    bytes[i] = (byte) ((cp >> 18) | 240);
                                    int secondIndex = i + 1;
                                    bytes[secondIndex] = (byte) (((cp >> 12) & 63) | 128);
                                    int thirdIndex = secondIndex + 1;
                                    bytes[thirdIndex] = (byte) (((cp >> 6) & 63) | 128);
                                    i = thirdIndex + 1;
                                    bytes[i] = (byte) ((cp & 63) | 128);
                                    i++;
                                    countBytes += 2;
                                } else {
                                    // A high surrogate not followed by a low surrogate becomes
                                    // '?', and only that one char is consumed.
                                    bytes[i] = 63;
                                    i++;
                                    countBytes++;
                                }
                            }
                        } else {
                            // Three-byte form for the remaining BMP chars. For example, U+AC00
                            // (44032) gives EA B0 80.
                            bytes[i] = (byte) ((character2 >> 12) | 224);
                            int secondIndex = i + 1;
                            bytes[secondIndex] = (byte) (((character2 >> 6) & 63) | 128);
                            int thirdIndex = secondIndex + 1;
                            bytes[thirdIndex] = (byte) ((character2 & '?') | 128);
                            i = thirdIndex + 1;
                            countBytes++;
                        }
                    }
                    // Cuts the buffer down to the bytes actually written, so the unused slots
                    // never reach the digest.
                    bytes = Arrays.copyOf(bytes, i);
                    break;
                }
            }
            byte[] hash = instance.digest(bytes);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 255 turns a negative byte into 0 to 255, so -1 becomes "ff". A
                // single-digit result such as "a" for 10 gets a leading '0'.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            String result = sb.toString();
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked NoSuchAlgorithmException, leaves the method as
            // the original throwable and is not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from MessageDigest without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
