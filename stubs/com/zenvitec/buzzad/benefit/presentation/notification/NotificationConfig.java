/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what an app's
 * NotificationWorker posts: the feed unit whose first ad it checks and the notification's id.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

public class NotificationConfig {
    private final String feedUnitId;
    private final int notificationId;

    public NotificationConfig(String feedUnitId, int notificationId) {
        this.feedUnitId = feedUnitId;
        this.notificationId = notificationId;
    }

    public String getFeedUnitId() { return feedUnitId; }
    public int getNotificationId() { return notificationId; }
}
