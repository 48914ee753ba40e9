/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.models;

public final class UserPreferences {
    public final AutoplayType autoplayType;

    private UserPreferences(AutoplayType autoplayType) {
        this.autoplayType = autoplayType;
    }

    public static final class Builder {
        private AutoplayType autoplayType;

        /** Starts from the given preferences, or from none. */
        public Builder(UserPreferences from) {
            if (from != null) {
                autoplayType = from.autoplayType;
            }
        }

        public Builder autoplayType(AutoplayType autoplayType) {
            this.autoplayType = autoplayType;
            return this;
        }

        public UserPreferences build() {
            return new UserPreferences(autoplayType);
        }
    }
}
