/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad.
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.core.models;

import java.util.Collections;
import java.util.List;

public class Ad {
    private final long id;
    private final String name;
    private final String callToAction;
    private final int actionReward;
    private final int landingReward;
    private final List<Creative> creatives;

    public Ad(long id) { this(id, null, null, 0, 0, Collections.emptyList()); }

    public Ad(long id, String name, String callToAction, int actionReward, int landingReward, List<Creative> creatives) {
        this.id = id;
        this.name = name;
        this.callToAction = callToAction;
        this.actionReward = actionReward;
        this.landingReward = landingReward;
        this.creatives = creatives;
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public String getCallToAction() { return callToAction; }
    /** The points the ad pays: for its action and for landing. */
    public int getReward() { return actionReward + landingReward; }
    public Creative getCreative() { return creatives.isEmpty() ? null : creatives.get(0); }
    /** The title and text an ad shows are its creative's. */
    public String getTitle() { Creative c = getCreative(); return c == null ? null : c.title; }
    public String getDescription() { Creative c = getCreative(); return c == null ? null : c.description; }
    public boolean isActionType() { return false; }
    /** The stand-in's ads carry no impression URLs. */
    public List<String> getImpressionUrls() { return Collections.emptyList(); }
}
