/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what an ad shows
 * (a native or a video creative, or another ad network's: CreativeSdk). Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class Creative {
    public enum Type { NATIVE, VIDEO, SDK }

    public final Type type;
    public final String title;
    public final String description;
    public final String videoId;
    public final String callToAction;

    public Creative(Type type, String title, String description, String videoId, String callToAction) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.videoId = videoId;
        this.callToAction = callToAction;
    }
}
