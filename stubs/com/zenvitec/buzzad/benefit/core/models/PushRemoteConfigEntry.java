/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what the reward
 * notification says: its title, its text and the address of its icon.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class PushRemoteConfigEntry {
    private final String title;
    private final String message;
    private final String icon;

    public PushRemoteConfigEntry(String title, String message, String icon) {
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getIcon() { return icon; }
}
