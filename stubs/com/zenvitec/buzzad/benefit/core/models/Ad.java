/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class Ad {
    private final long id;
    public Ad(long id) { this.id = id; }
    public long getId() { return id; }
    public boolean isActionType() { return false; }
}
