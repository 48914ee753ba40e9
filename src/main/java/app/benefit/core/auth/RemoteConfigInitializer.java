/*
 * Runs when a config URL arrives. It initialises the shared AppTrackerRemoteConfig with the auth
 * manager's context, app id, ad id and that URL, then fetches the tracking flag on the io
 * scheduler. A true flag syncs the tracker, and a fetch failure is only logged.
 */
package app.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.remoteconfig.AppTrackerRemoteConfig;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RemoteConfigInitializer implements Consumer<Object> {
    public final AuthManager.RemoteConfigCallback owner;

    public RemoteConfigInitializer(AuthManager.RemoteConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        String configUrl = (String)o;
        AuthManager manager = this.owner.outer;
        // Throws NullPointerException if the callback has no outer manager, before the config
        // singleton is touched.
        Objects.requireNonNull(manager);
        AppTrackerRemoteConfig trackerRemoteConfig = AppTrackerRemoteConfig.getInstance();
        trackerRemoteConfig.init(manager.context, manager.appId, manager.userProfile.getAdId(), configUrl);
        // The fetch is subscribed on Schedulers.io(), so the handler and logger run off the
        // calling thread.
        trackerRemoteConfig.fetchAppTrackingEnabled().subscribeOn(Schedulers.io()).subscribe(new AuthTrackingSyncHandler(manager), new AuthTrackingErrorLogger());
    }
}
