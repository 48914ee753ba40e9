/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: starts and stops
 * the notification service. The stand-in's service shows nothing, so it never needs starting and
 * has no update work of its own.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service;

import android.content.Context;
import android.content.Intent;

public class PushServiceUseCase {
    private final Class<? extends PushService> serviceClass;

    public PushServiceUseCase(Class<? extends PushService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public boolean isServiceStartNeeded(Context context) { return false; }
    public void startService(Context context) { context.startService(new Intent(context, serviceClass)); }
    public void stopService(Context context) { context.stopService(new Intent(context, serviceClass)); }
    public void enqueueServiceUpdateWork(Context context) { }
    public void cancelServiceUpdateWork(Context context) { }
}
