/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's key-value store, kept in shared preferences.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.io;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStore {
    private final SharedPreferences preferences;

    public DataStore(Context context) {
        preferences = context.getSharedPreferences("com.zenvitec.buzzad.benefit.datastore", Context.MODE_PRIVATE);
    }

    public <T> T get(String key, Class<T> type) {
        if (!preferences.contains(key)) return null;
        return type.cast(preferences.getAll().get(key));
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Keeps a string as it is and any other value as its JSON. */
    public void set(String key, Object value) {
        preferences.edit().putString(key, value instanceof String ? (String) value : new com.google.gson.Gson().toJson(value)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
