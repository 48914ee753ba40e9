/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: loads a unit's ads
 * page by page from FetchAdUseCase; results and errors reach the listener through the app's
 * AdsResultHandler and AdsErrorHandler. It keeps no app context or app id. Only the members the
 * app calls.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.remoteconfig.AppTrackerRemoteConfig;

import java.util.Collection;

import app.benefit.core.ads.AdsErrorHandler;
import app.benefit.core.ads.AdsResultHandler;
import app.benefit.core.ads.AppTrackingSyncHandler;
import app.benefit.core.ads.TrackingErrorLogger;
import app.benefit.core.ads.response.AdResponseSource;
import io.reactivex.Single;

public class AdsLoader {
    public interface OnAdsLoadedListener {
        void onAdsLoaded(Collection<Ad> ads);
        void onError(AdError error);
    }

    public final String unitId;
    public Context context;
    public String appId;
    /** The key of the next page; null before the first page. */
    public String pagingKey;

    public AdsLoader(String unitId) { this.unitId = unitId; }

    /** A refresh starts again from the first page. */
    public void load(OnAdsLoadedListener listener, AdRequestConfig config) {
        UserProfile profile = BuzzAdBenefit.getUserProfile();
        if (profile != null) {
            AppTrackerRemoteConfig.getInstance().fetchAppTrackingEnabled()
                    .subscribe(new AppTrackingSyncHandler(this, profile), new TrackingErrorLogger());
        }
        FetchAdUseCase.FetchRequest request = new FetchAdUseCase.FetchRequest(unitId, config, config.refresh ? null : pagingKey);
        new FetchAdUseCase().execute(request)
                .flatMap(response -> Single.create(new AdResponseSource<>(response)))
                .subscribe(new AdsResultHandler(this, listener), new AdsErrorHandler(listener));
    }
}
