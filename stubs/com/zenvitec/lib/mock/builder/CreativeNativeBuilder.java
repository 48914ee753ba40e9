/*
 * Stand-in for the reward-ad library's mock-response builder (com.zenvitec), which no registry
 * serves: a native creative. Only the members the app calls.
 */
package com.zenvitec.lib.mock.builder;

import com.zenvitec.buzzad.benefit.core.models.Creative;

public class CreativeNativeBuilder {
    private String title;
    private String description;
    private String videoId;

    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setVideoId(String videoId) { this.videoId = videoId; }

    Creative build() { return new Creative(Creative.Type.NATIVE, title, description, videoId, null); }
}
