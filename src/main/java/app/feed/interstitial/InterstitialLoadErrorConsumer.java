/*
 * Error path for the interstitial ad network load: logs the failure, then retries with the
 * presenter's fallback string if one is set, and otherwise shows the error view.
 */
package app.feed.interstitial;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadErrorConsumer<T> implements Consumer<Object> {
    public final FeedInterstitialPresenter presenter;

    public InterstitialLoadErrorConsumer(FeedInterstitialPresenter feedInterstitialPresenter) {
        this.presenter = feedInterstitialPresenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable th = (Throwable) o;
        BuzzLog.Companion companion = BuzzLog.Companion;
        Intrinsics.checkExpressionValueIsNotNull(th, "exception");
        companion.e("FeedInterstitialPresenter", "Failed to load ADN ads.", th);
        // A null fallback means there is no second source, so control falls through to showError;
        // a non-null value returns early, so the error is not shown on that path.
        String str = this.presenter.fallback;
        if (str != null) {
            this.presenter.loadFallback(str);
            return;
        }
        this.presenter.showError();
    }
}
