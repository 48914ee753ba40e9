/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class Ad {
    private final long id;
    private final String title;
    private final String description;
    private final String callToAction;
    private final int reward;
    private final Creative creative;

    public Ad(long id) { this(id, null, null, null, 0, null); }

    public Ad(long id, String title, String description, String callToAction, int reward, Creative creative) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.reward = reward;
        this.creative = creative;
    }

    public long getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getCallToAction() { return callToAction; }
    public int getReward() { return reward; }
    public Creative getCreative() { return creative; }
    public boolean isActionType() { return false; }
}
