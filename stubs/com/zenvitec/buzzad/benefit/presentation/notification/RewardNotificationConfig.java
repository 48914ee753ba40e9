/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the look of a
 * reward notification, handed to PushNotificationReceiver in an intent extra.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import java.io.Serializable;

public class RewardNotificationConfig implements Serializable {
}
