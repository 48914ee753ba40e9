/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the receiver
 * BuzzAdPush.showRewardNotification broadcasts to. The stand-in is not in the manifest and draws
 * no reward notification; it only takes its injected field.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent;

public class PushNotificationReceiver extends BroadcastReceiver {
    LaunchActivityLifecycleObserver launchActivityLifecycleObserver;

    @Override
    public void onReceive(Context context, Intent intent) {
        new PushComponent().inject(this);
    }
}
