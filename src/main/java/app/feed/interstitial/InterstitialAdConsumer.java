/*
 * Handles a loaded ad for the interstitial presenter. It clears the loading flag, then accepts the
 * ad only when its creative is an SDK creative, storing it on the presenter and starting the load.
 * Any other creative is logged and switches the presenter to its error view.
 */
package app.feed.interstitial;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdConsumer<T> implements Consumer<Object> {
    public final FeedInterstitialPresenter presenter;

    public InterstitialAdConsumer(FeedInterstitialPresenter feedInterstitialPresenter) {
        this.presenter = feedInterstitialPresenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        Ad ad = (Ad) o;
        // Cleared before the type check, so the presenter stops being marked as loading on both
        // branches.
        this.presenter.loading = false;
        Intrinsics.checkExpressionValueIsNotNull(ad, "it");
        if (ad.getCreative() instanceof CreativeSdk) {
            this.presenter.ad = ad;
            this.presenter.load();
        } else {
            BuzzLog.Companion.e("FeedInterstitialPresenter", "Invalid Error Type loaded. Showing error.");
            this.presenter.showError();
        }
    }
}
