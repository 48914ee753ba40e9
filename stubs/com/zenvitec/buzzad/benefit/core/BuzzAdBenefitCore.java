/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's core.
 * It hands the member's profile to its AuthManager on the library's worker thread, through the
 * app's BenefitCoreTask; the latest profile set is the one that applies.
 */
package com.zenvitec.buzzad.benefit.core;

import android.content.Context;

import app.benefit.core.BenefitCoreTask;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;

import io.reactivex.schedulers.Schedulers;

public class BuzzAdBenefitCore {
    public final AuthManager authManager;
    private UserProfile pending;

    public BuzzAdBenefitCore(Context context) {
        authManager = new AuthManager(context, context.getPackageName());
    }

    public synchronized void setUserProfile(UserProfile profile) {
        pending = profile;
        Schedulers.single().scheduleDirect(new BenefitCoreTask(this));
    }

    public String getAppId() { return authManager.appId; }
    public AuthManager getAuthManager() { return authManager; }

    public void runTask() {
        UserProfile profile;
        synchronized (this) {
            profile = pending;
        }
        authManager.setUserProfile(profile);
    }
}
