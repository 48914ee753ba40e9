/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what an ad shows
 * (a native or a video creative, or another ad network's: CreativeSdk), and where a click on it
 * leads. Only the members the app and the library's code call.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class Creative {
    public enum Type { NATIVE, VIDEO, SDK }

    public final Type type;
    public final String title;
    public final String description;
    public final String videoId;
    public final String callToAction;
    private final String clickUrl;

    public Creative(Type type, String title, String description, String videoId, String callToAction) {
        this(type, title, description, videoId, callToAction, null);
    }

    public Creative(Type type, String title, String description, String videoId, String callToAction, String clickUrl) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.videoId = videoId;
        this.callToAction = callToAction;
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() { return clickUrl; }
}
