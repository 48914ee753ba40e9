/*
 * Auth-side consumer of the app-tracking flag. When the flag is true, it builds an AppTracker from
 * the manager's context, app id and profile ad id, then syncs it.
 */
package app.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.tracker.AppTracker;

import io.reactivex.functions.Consumer;

public class AuthTrackingSyncHandler implements Consumer<Object> {
    public final AuthManager authManager;

    public AuthTrackingSyncHandler(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void accept(Object o) throws Exception {
        if ((Boolean)o) {
            // The ad id is read from the manager's current profile when the flag arrives, not when
            // this handler is created.
            AppTracker appTracker = new AppTracker(this.authManager.context, this.authManager.appId, this.authManager.userProfile.getAdId());
            appTracker.sync();
        }
    }
}
