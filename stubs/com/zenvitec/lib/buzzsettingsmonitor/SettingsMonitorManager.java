/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: opens a settings screen for its monitor; the stand-in only opens it (no watching: the caller delivers the monitor's result intent).
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;
import android.content.Intent;

public class SettingsMonitorManager {
    public void openSettingsActivity(OverlaySettingsMonitor monitor, Activity activity, Intent... intents) {
        activity.startActivityForResult(intents[0], monitor.requestCode);
    }
}
