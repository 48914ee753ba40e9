/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Intent;

/** What the overlay-permission dialog names and where it sends the user. */
public final class PopOverlayPermissionConfig {
    public final int appNameRes;
    public final Intent settingsIntent;
    public final int requestCode;

    private PopOverlayPermissionConfig(int appNameRes, Intent settingsIntent, int requestCode) {
        this.appNameRes = appNameRes;
        this.settingsIntent = settingsIntent;
        this.requestCode = requestCode;
    }

    public static final class Builder {
        private final int appNameRes;
        private Intent settingsIntent;
        private int requestCode;

        public Builder(int appNameRes) {
            this.appNameRes = appNameRes;
        }

        public Builder settingsIntent(Intent intent) {
            this.settingsIntent = intent;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PopOverlayPermissionConfig build() {
            return new PopOverlayPermissionConfig(appNameRes, settingsIntent, requestCode);
        }
    }
}
