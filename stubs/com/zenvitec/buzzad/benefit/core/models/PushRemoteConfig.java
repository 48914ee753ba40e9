/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the notification's
 * part of the library's remote config.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class PushRemoteConfig {
    private final PushRemoteConfigEntry pushRemoteConfigEntry;

    public PushRemoteConfig(PushRemoteConfigEntry pushRemoteConfigEntry) {
        this.pushRemoteConfigEntry = pushRemoteConfigEntry;
    }

    /** Null when no remote config has arrived. */
    public PushRemoteConfigEntry getPushRemoteConfigEntry() { return pushRemoteConfigEntry; }
}
