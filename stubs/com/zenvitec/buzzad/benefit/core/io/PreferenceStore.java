/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's
 * preferences for one app id, kept in shared preferences.
 */
package com.zenvitec.buzzad.benefit.core.io;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String appId) {
        preferences = context.getSharedPreferences("com.zenvitec.buzzad.benefit.preferences." + appId, Context.MODE_PRIVATE);
    }
}
