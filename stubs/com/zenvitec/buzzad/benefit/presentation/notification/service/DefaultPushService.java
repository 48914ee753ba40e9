/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's
 * default notification service. The stand-in's service shows nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service;

public class DefaultPushService extends PushService {
}
