package app.push.notification;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The push library's build-time configuration (api_server_url, app_key, gcm_project_id, mqtt_flag,
 * receiver names...), read from the asset tms.properties. Values stored at run time under the same
 * keys in TBL_DATA (TmsUtils) take precedence where the callers look there first.
 */
public final class ConfigUtils {

    static final String CONFIG_ASSET = "tms.properties";

    private static Properties config;

    private ConfigUtils() {
    }

    /** The configured value, or "" when the key is not configured. */
    public static String getValue(Context context, String key) {
        String value = load(context).getProperty(key);
        return value == null ? "" : value.trim();
    }

    private static synchronized Properties load(Context context) {
        if (config == null) {
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
                properties.load(in);
            } catch (IOException e) {
                TmsLog.error("[ConfigUtils] " + CONFIG_ASSET + " cannot be read: " + e);
            }
            config = properties;
        }
        return config;
    }
}
