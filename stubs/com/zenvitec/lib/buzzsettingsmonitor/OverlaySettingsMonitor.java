/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the watcher that brings a screen back once the overlay setting is granted.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;

public class OverlaySettingsMonitor {
    public final Class<?> returnTo;
    public final int requestCode;

    public OverlaySettingsMonitor(Activity activity, Class<?> returnTo, int requestCode) {
        this.returnTo = returnTo;
        this.requestCode = requestCode;
    }
}
