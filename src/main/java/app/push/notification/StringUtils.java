package app.push.notification;

/**
 * String checks of the push code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the text is null or empty, i.e. when it holds no valid value yet: callers swap in a
     * default or fail then (MessageDatabase.updateMessage, ApiClient.encryptParams).
     */
    public static boolean isValid(String text) {
        return text == null || text.isEmpty();
    }
}
