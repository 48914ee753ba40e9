/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad session, its id
 * and the number of the device it was issued for. Only the members the app calls.
 */
package com.zenvitec.lib.session.domain.model;

public final class Session {
    private final String sessionId;
    private final String deviceId;

    public Session(String sessionId, String deviceId) {
        this.sessionId = sessionId;
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
