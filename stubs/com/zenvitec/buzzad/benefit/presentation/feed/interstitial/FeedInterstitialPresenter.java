/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: loads the feed
 * interstitial's ad. The unit's first ad comes from FetchAdUseCase (the feed's ad source), off the
 * main thread; an SDK creative gets its SdkRenderer and is drawn in the dialog. Only the members
 * the app's interstitial pieces call, and those the stand-in dialog calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial;

import android.view.View;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker;

import app.benefit.core.ads.response.AdResponseSource;
import app.feed.interstitial.InterstitialAdConsumer;
import app.feed.interstitial.InterstitialImpressListener;
import app.feed.interstitial.InterstitialLoadErrorConsumer;
import app.feed.interstitial.InterstitialRendererConsumer;
import app.feed.interstitial.InterstitialShowErrorConsumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FeedInterstitialPresenter {
    public final FeedInterstitialDialog view;
    private final String unitId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    public Ad ad;
    public SdkRenderer sdkRenderer;
    public CampaignInteractor campaignInteractor;
    /** The unit to try when the ad's network fails; the stand-in's config names none. */
    public String fallback;
    public boolean loading;

    public FeedInterstitialPresenter(FeedInterstitialDialog view, String unitId) {
        this.view = view;
        this.unitId = unitId;
    }

    public void loadAd() { loadFallback(unitId); }

    /** Fetches the given unit's first ad. */
    public void loadFallback(String unitId) {
        loading = true;
        FetchAdUseCase.FetchRequest request = new FetchAdUseCase.FetchRequest(unitId, new AdRequestConfig.Builder().count(1).refresh(true).build(), null);
        disposables.add(new FetchAdUseCase().execute(request)
                .flatMap(response -> Single.create(new AdResponseSource<>(response)))
                .map(result -> {
                    if (result.getAds() == null || result.getAds().isEmpty()) throw new AdError("No ad");
                    return result.getAds().get(0);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InterstitialAdConsumer<>(this), new InterstitialShowErrorConsumer<>(this)));
    }

    /** Gets the renderer of the held ad's SDK creative. */
    public void load() {
        Ad sdkAd = ad;
        disposables.add(Single.fromCallable(() -> new SdkRenderer((CreativeSdk) sdkAd.getCreative()))
                .subscribe(new InterstitialRendererConsumer<>(this, sdkAd), new InterstitialLoadErrorConsumer<>(this)));
    }

    /** Draws the ad in the dialog and reports its impression once it is on screen. */
    public void renderAd(SdkRenderer renderer, Ad ad) {
        campaignInteractor = new CampaignInteractor();
        View adView = renderer.render(view.getContext());
        view.showAd(adView);
        new ImpressionTracker(adView, new InterstitialImpressListener(this));
    }

    public void showError() { view.showError(); }

    public void destroy() { disposables.clear(); }
}
