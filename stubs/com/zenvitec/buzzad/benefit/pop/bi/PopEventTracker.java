/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the pop's event log; events are dropped.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import java.util.HashMap;
import java.util.Map;

public class PopEventTracker {
    public enum EventType { BOTTOMSHEET_CLICK, BOTTOMSHEET_SHOW }
    public enum EventName { FEED_TO_POP_OPT_IN, FEED_TO_POP_OPT_IN_OK, FEED_TO_POP_OPT_IN_CANCEL }

    public PopEventTracker(String unitId, AttributeMapBuilderImpl builder) { }

    public Map<String, Object> buildPermissionAttributeMap(boolean permissionDenied) {
        Map<String, Object> map = new HashMap<>();
        map.put("permission_denied", permissionDenied);
        return map;
    }

    public void trackEvent(EventType type, EventName name, Map<String, Object> attributes) { }
}
