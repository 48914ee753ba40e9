/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the watcher that brings a screen back once the overlay setting is granted.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;
import android.provider.Settings;

public class OverlaySettingsMonitor extends SettingsMonitor {
    public OverlaySettingsMonitor(Activity activity, Class<?> returnTo, int requestCode) {
        super(activity, returnTo, requestCode);
    }

    @Override
    public boolean hasSet(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }
}
