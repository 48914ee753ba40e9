package app.feed.interstitial;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;
import com.zenvitec.lib.BuzzLog;

import h.c.a0.f_2;

public final class InterstitialShowErrorConsumer<T> implements f_2 {
    public final FeedInterstitialPresenter presenter;

    public InterstitialShowErrorConsumer(FeedInterstitialPresenter feedInterstitialPresenter) {
        this.presenter = feedInterstitialPresenter;
    }

    /**
     * Any error ends loading: the flag is cleared before the error screen shows. The log message
     * is empty, so the throwable carries the detail.
     */
    @Override
    public void b(Object o) {
        Throwable th = (Throwable) o;
        BuzzLog.Companion.e("FeedInterstitialPresenter", "", th);
        this.presenter.loading = false;
        FeedInterstitialPresenter._access$showError(this.presenter);
    }
}
