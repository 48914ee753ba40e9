package app.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.remoteconfig.AppTrackerRemoteConfig;

import java.util.Objects;

import h.c.a0.f_2;

public class RemoteConfigInitializer implements f_2 {
    public final AuthManager.RemoteConfigCallback owner;

    public RemoteConfigInitializer(AuthManager.RemoteConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(Object o) throws Exception {
        String configUrl = (String)o;
        AuthManager manager = this.owner.outer;
        // Throws NullPointerException at once if the outer manager is null.
        Objects.requireNonNull(manager);
        AppTrackerRemoteConfig trackerRemoteConfig = AppTrackerRemoteConfig.getInstance();
        // Uses the ad id of the profile that is current at this call.
        trackerRemoteConfig.init(manager.context, manager.appId, manager.userProfile.getAdId(), configUrl);
        // The flag fetch result triggers either a tracker sync or a debug log.
        trackerRemoteConfig.fetchAppTrackingEnabled().o(h.c.g0.a.c).m(new AuthTrackingSyncHandler(manager), new AuthTrackingErrorLogger());
    }
}
