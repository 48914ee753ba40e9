/*
 * Consumes the app-tracking-enabled flag. When the flag is true, it builds an AppTracker from the
 * loader's context and app id and the profile's ad id, then syncs it. When the flag is false, it
 * does nothing.
 */
package app.benefit.core.ads;

import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.tracker.AppTracker;

import io.reactivex.functions.Consumer;

public class AppTrackingSyncHandler implements Consumer<Object> {

    public final AdsLoader adsLoader;
    public final UserProfile profile;

    public AppTrackingSyncHandler(AdsLoader adsLoader, UserProfile profile) {
        this.adsLoader = adsLoader;
        this.profile = profile;
    }

    @Override
    public void accept(Object o) throws Exception {
        if((Boolean)o) {
            // A new tracker is built for each true value, using the profile captured when this
            // handler was made.
            AppTracker appTracker = new AppTracker(this.adsLoader.context, this.adsLoader.appId, this.profile.getAdId());
            appTracker.sync();
        }
    }
}
