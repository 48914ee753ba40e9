/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;

/**
 * The reward overlay ("pop"). The stand-in keeps whether the pop is shown; it draws nothing.
 */
public class BuzzAdPop {
    private static BuzzAdPop instance;
    private boolean popEnabled;

    public BuzzAdPop() {
        instance = this;
    }

    /** The app's pop (the last one made), for the library's own screens. */
    public static BuzzAdPop getInstance() {
        return instance;
    }

    /** The overlay needs the draw-over-other-apps permission. */
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Explains the permission, then opens the configured settings screen for a result. */
    public static void requestPermissionWithDialog(Activity activity, PopOverlayPermissionConfig config) {
        new AlertDialog.Builder(activity)
                .setTitle(config.appNameRes)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        activity.startActivityForResult(config.settingsIntent, config.requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public boolean isPopEnabled() {
        return popEnabled;
    }

    public void preloadAndShowPop() {
        popEnabled = true;
    }

    public void removePop(Context context) {
        popEnabled = false;
    }
}
