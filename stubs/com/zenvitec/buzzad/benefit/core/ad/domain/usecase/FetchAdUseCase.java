/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the one place the
 * stand-in's ads come from (the feed's ad tab through AdsLoader; later the interstitial). No ad
 * server is rebuilt: the first page is the library's mock response that app/mock/ads builds
 * (AdsResponseConfigurer: two ads and a paging key), and the mock has no page after its key.
 * The source is settable, e.g. to fail. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig;
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse;
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.core.network.ApiException;
import com.zenvitec.lib.mock.builder.AdsResponseBuilder;

import java.util.Collections;
import java.util.concurrent.Callable;

import app.benefit.core.ads.recovery.ErrorRecoveryFunction;
import app.mock.ads.AdsResponseConfigurer;
import io.reactivex.Single;

public class FetchAdUseCase {
    /** The first page of ads. */
    public static Callable<AdResponse> source = () -> AdsResponseBuilder.adsResponse(AdsResponseConfigurer.INSTANCE);

    public static class FetchRequest {
        public final String unitId;
        public final AdRequestConfig config;
        public final String pagingKey;
        private final boolean anonymous;

        /** A request made while no member is signed in is anonymous. */
        public FetchRequest(String unitId, AdRequestConfig config, String pagingKey) {
            this.unitId = unitId;
            this.config = config;
            this.pagingKey = pagingKey;
            this.anonymous = BuzzAdBenefit.getUserProfile() == null;
        }

        public boolean isAnonymous() { return anonymous; }
    }

    /** The member's ad id (empty for an anonymous request), then the page the paging key names. */
    public Single<AdResponse> execute(FetchRequest request) {
        return Single.fromCallable(() -> {
            UserProfile profile = BuzzAdBenefit.getUserProfile();
            if (profile == null || profile.getAdId() == null) throw new ApiException(ApiException.ErrorType.INVALID_PARAMETERS);
            return profile.getAdId();
        }).onErrorResumeNext(new ErrorRecoveryFunction<String, AdResponse>(request))
                .map(adId -> request.pagingKey == null ? source.call() : new AdResponse(new AdResult(Collections.emptyList(), null)));
    }
}
