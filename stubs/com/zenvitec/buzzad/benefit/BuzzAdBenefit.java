/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.models.UserPreferences;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;

/** Holds the signed-in member's ad profile and preferences. */
public final class BuzzAdBenefit {
    private static UserProfile userProfile;
    private static UserPreferences userPreferences;
    private static BuzzAdBenefitCore core;

    private BuzzAdBenefit() {
    }

    /** Starts the library's core for the app; the member's profile then starts and ends its session. */
    public static void init(Context context) {
        core = new BuzzAdBenefitCore(context.getApplicationContext());
    }

    public static BuzzAdBenefitCore getCore() {
        return core;
    }

    /** The member's profile as the session holds it (with its ad id) once it has started. */
    public static UserProfile getUserProfile() {
        UserProfile session = core == null ? null : core.authManager.userProfile;
        return userProfile == null || session == null ? userProfile : session;
    }

    public static void setUserProfile(UserProfile profile) {
        userProfile = profile;
        if (core != null) core.setUserProfile(profile);
    }

    public static UserPreferences getUserPreferences() {
        return userPreferences;
    }

    public static void setUserPreferences(UserPreferences preferences) {
        userPreferences = preferences;
    }
}
