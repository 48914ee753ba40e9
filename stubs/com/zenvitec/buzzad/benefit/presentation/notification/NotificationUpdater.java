/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what posts the
 * reward notification.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry;

public interface NotificationUpdater {
    void update(Context context, PushRemoteConfigEntry entry, Bitmap iconBitmap, NotificationConfig config);
}
