package app.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.tracker.AppTracker;

import h.c.a0.f_2;

public class AuthTrackingSyncHandler implements f_2 {
    public final AuthManager authManager;

    public AuthTrackingSyncHandler(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void b(Object o) throws Exception {
        // Sync runs only when the fetched flag is true, using the ad id of the current user
        // profile.
        if ((Boolean)o) {
            AppTracker appTracker = new AppTracker(this.authManager.context, this.authManager.appId, this.authManager.userProfile.getAdId());
            appTracker.sync();
        }
    }
}
