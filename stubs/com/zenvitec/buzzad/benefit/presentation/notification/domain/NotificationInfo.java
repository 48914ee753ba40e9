/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what one run of
 * the NotificationWorker gathers before it posts.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.domain;

import android.graphics.Bitmap;

import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;

public class NotificationInfo {
    public final UserProfile userProfile;
    public PushRemoteConfigEntry pushRemoteConfigEntry;
    public Bitmap iconBitmap;

    public NotificationInfo(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
