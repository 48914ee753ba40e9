/*
 * Stand-in for the overlay-permission helper that the reward-ad library ships and no registry
 * serves: only the member the app calls.
 */
package lib.overlay.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OverlayPermission {
    private OverlayPermission() {
    }

    /** The system screen where the user lets this app draw over other apps. */
    public static Intent createOverlayPermission(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }
}
