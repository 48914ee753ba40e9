/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the notification's
 * event log; events are dropped.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.bi;

public class PushEventTracker {
    public enum EventType { APP }
    public enum EventName { SETTING_STARTED, ENABLED }

    public void trackEvent(EventType type, EventName name) { }
}
