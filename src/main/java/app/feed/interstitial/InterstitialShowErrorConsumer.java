/*
 * Final error handler for the interstitial presenter. It logs the throwable with an empty message,
 * clears the loading flag and shows the error view, without trying any fallback.
 */
package app.feed.interstitial;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;

public final class InterstitialShowErrorConsumer<T> implements Consumer<Object> {
    public final FeedInterstitialPresenter presenter;

    public InterstitialShowErrorConsumer(FeedInterstitialPresenter feedInterstitialPresenter) {
        this.presenter = feedInterstitialPresenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable th = (Throwable) o;
        BuzzLog.Companion.e("FeedInterstitialPresenter", "", th);
        this.presenter.loading = false;
        this.presenter.showError();
    }
}
