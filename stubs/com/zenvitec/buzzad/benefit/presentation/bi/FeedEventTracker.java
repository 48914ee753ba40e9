/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's event log; events are dropped.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.bi;

import java.util.Map;

public class FeedEventTracker {
    public enum EventType { FEED_CREATE, FEED_DESTROY, CLIENT_UI_INTERACTION, FEED_CLICK, FEED_SHOW, FEED_SCROLL_DOWN, CUSTOM_CLICK, CUSTOM_SHOW }
    public enum EventName { FIRST_OPEN, STAY_DURATION, VIEW_VISIBILITY_CHANGED, FAB, SHOPPING_FILTER, SHOPPING_SORT, TRIGGER_AUTO_LOADING, LOWEST_PRICE_GUARANTEED, FEED_ENTRY_CUSTOM_VIEW }
    public enum EventAttributeKey { ENTRY_POINT, ENTRY_POINT_UNIT_ID, ENTRY_POINT_SESSION_ID, DURATION, VIEW, VISIBLE, ERROR_RULE_CODE, OPTION, CUSTOM_ENTRY_POINT_NAME }

    public FeedEventTracker(String unitId) { }
    public void trackEvent(EventType type, EventName name, Map<String, ?> attributes, String sessionId) { }
    public void trackEvent(EventType type, EventName name, String sessionId) { }
    public void trackEvent(EventType type, EventName name, Map<String, ?> attributes) { }
}
