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
    public final String sessionKey;

    private UserProfile(String userId, Gender gender, int birthYear, String sessionKey) {
        this.userId = userId;
        this.gender = gender;
        this.birthYear = birthYear;
        this.sessionKey = sessionKey;
    }

    /** The member's id for the ad library: the stand-in uses the profile's user id. */
    public String getAdId() {
        return userId;
    }

    public static final class Builder {
        private String userId;
        private Gender gender;
        private int birthYear;
        private String sessionKey;

        /** Starts from the given profile's values, or from none. */
        public Builder(UserProfile from) {
            if (from != null) {
                userId = from.userId;
                gender = from.gender;
                birthYear = from.birthYear;
                sessionKey = from.sessionKey;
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

        public UserProfile build() {
            return new UserProfile(userId, gender, birthYear, sessionKey);
        }
    }
}
