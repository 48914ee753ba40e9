package app.push.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push library's preference file "pref_tms", the same file its other classes open directly.
 */
public class AppPrefs {

    public SharedPreferences sharedPreferences;

    public AppPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
    }

    /** The stored text, or "" when none is stored. */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }
}
