/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: posts the reward
 * notification: the remote config entry's title and text, the theme's reward icon, and the
 * entry's icon as the large icon when it was loaded.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry;
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme;

public class DefaultNotificationUpdater implements NotificationUpdater {
    static final String CHANNEL_ID = "com.zenvitec.buzzad.benefit.notification";

    @Override
    public void update(Context context, PushRemoteConfigEntry entry, Bitmap iconBitmap, NotificationConfig config) {
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            context.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(new ZenvitecTheme().getZenvitecRewardIcon(context))
            .setContentTitle(entry.getTitle())
            .setContentText(entry.getMessage())
            .setAutoCancel(true);
        if (iconBitmap != null) {
            builder.setLargeIcon(iconBitmap);
        }
        NotificationManagerCompat.from(context).notify(config.getNotificationId(), builder.build());
    }
}
