/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.models;

public final class UserProfile {
    public enum Gender { MALE, FEMALE }

    public final String userId;
    public final Gender gender;
    public final int birthYear;
    /** Set by the session: its key and the device number it was issued for. */
    public final String sessionKey;
    public final int userDeviceId;
    /** The install's advertising id. */
    public final String adId;

    private UserProfile(Builder builder) {
        this.userId = builder.userId;
        this.gender = builder.gender;
        this.birthYear = builder.birthYear;
        this.sessionKey = builder.sessionKey;
        this.userDeviceId = builder.userDeviceId;
        this.adId = builder.adId;
    }

    public String getAdId() {
        return adId;
    }

    public static final class Builder {
        private String userId;
        private Gender gender;
        private int birthYear;
        private String sessionKey;
        private int userDeviceId;
        private String adId;

        /** Starts from the given profile's values, or from none. */
        public Builder(UserProfile from) {
            if (from != null) {
                userId = from.userId;
                gender = from.gender;
                birthYear = from.birthYear;
                sessionKey = from.sessionKey;
                userDeviceId = from.userDeviceId;
                adId = from.adId;
            }
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder gender(Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder birthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public Builder sessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder userDeviceId(int userDeviceId) {
            this.userDeviceId = userDeviceId;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
