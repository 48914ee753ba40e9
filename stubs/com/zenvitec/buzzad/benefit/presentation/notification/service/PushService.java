/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the base of the
 * library's notification service. The stand-in's service shows nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
