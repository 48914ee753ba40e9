package app.feed.interstitial;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;
import com.zenvitec.lib.BuzzLog;

import h.c.a0.f_2;
import j.s.c.j_2;

public final class InterstitialLoadErrorConsumer<T> implements f_2 {
    public final FeedInterstitialPresenter presenter;

    public InterstitialLoadErrorConsumer(FeedInterstitialPresenter feedInterstitialPresenter) {
        this.presenter = feedInterstitialPresenter;
    }

    /**
     * A failed network ad load is logged first. If a fallback is set it is loaded. The error
     * screen shows only when there is none.
     */
    @Override
    public void b(Object o) {
        Throwable th = (Throwable) o;
        BuzzLog.Companion companion = BuzzLog.Companion;
        j_2.b(th, "exception");
        companion.e("FeedInterstitialPresenter", "Failed to load ADN ads.", th);
        String str = this.presenter.fallback;
        if (str != null) {
            this.presenter.loadFallback(str);
            return;
        }
        FeedInterstitialPresenter._access$showError(this.presenter);
    }
}
