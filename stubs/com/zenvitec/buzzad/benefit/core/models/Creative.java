/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad's creative.
 * Only the members the library's code calls.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class Creative {
    private final String clickUrl;

    public Creative(String clickUrl) { this.clickUrl = clickUrl; }

    public String getClickUrl() { return clickUrl; }
}
