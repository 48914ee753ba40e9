/*
 * Receives the SDK renderer produced for a given ad, stores it on the presenter, renders the ad
 * captured at construction with it, and then hides the loading indicator.
 */
package app.feed.interstitial;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialRendererConsumer<T> implements Consumer<Object> {
    public final Ad ad;
    public final FeedInterstitialPresenter presenter;

    public InterstitialRendererConsumer(FeedInterstitialPresenter feedInterstitialPresenter, Ad ad) {
        this.ad = ad;
        this.presenter = feedInterstitialPresenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        SdkRenderer sdkRenderer = (SdkRenderer) o;
        // Stored before rendering, so the presenter already holds the renderer while renderAd
        // runs; the null check after it guards only the render call.
        this.presenter.sdkRenderer = sdkRenderer;
        FeedInterstitialPresenter feedInterstitialPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(sdkRenderer, "sdkRenderer");
        feedInterstitialPresenter.renderAd(sdkRenderer, this.ad);
        // Loading is hidden only after renderAd returns; if rendering throws, the indicator stays
        // visible.
        this.presenter.view.hideLoading();
    }
}
