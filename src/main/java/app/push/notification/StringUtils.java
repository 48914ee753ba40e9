package app.push.notification;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text helpers of the push library.
 */
public final class StringUtils {

    /** Finds an HTML tag such as "<b>", "</p>" or "<br/>". */
    public static final Pattern htmlPattern = Pattern.compile("<[a-zA-Z!/][^>]*>");

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True when the text parses as a JSON object, as a server reply that is not encrypted does. */
    public static boolean isJSON(String text) {
        if (isEmpty(text)) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Two upper-case hex digits of one colour channel: 200 gives "C8", 5 gives "05". */
    public static String toHex(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /** The map as a JSON object text; arrays become JSON arrays. */
    public static String toJsonString(Map<String, Object> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
        }
        return json.toString();
    }
}
