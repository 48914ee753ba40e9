package app.feed.interstitial;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;

import h.c.a0.f_2;
import j.s.c.j_2;

public final class InterstitialRendererConsumer<T> implements f_2 {
    public final Ad ad;
    public final FeedInterstitialPresenter presenter;

    public InterstitialRendererConsumer(FeedInterstitialPresenter feedInterstitialPresenter, Ad ad) {
        this.ad = ad;
        this.presenter = feedInterstitialPresenter;
    }

    /**
     * The presenter keeps the loaded renderer, then renders the ad captured at construction. The
     * loading indicator is hidden only after renderAd returns.
     */
    @Override
    public void b(Object o) {
        SdkRenderer sdkRenderer = (SdkRenderer) o;
        this.presenter.sdkRenderer = sdkRenderer;
        FeedInterstitialPresenter feedInterstitialPresenter = this.presenter;
        j_2.b(sdkRenderer, "sdkRenderer");
        feedInterstitialPresenter.renderAd(sdkRenderer, this.ad);
        this.presenter.view.hideLoading();
    }
}
