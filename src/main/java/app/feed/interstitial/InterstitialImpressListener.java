/*
 * Reports an impression of the interstitial by passing the presenter's current ad impression URLs
 * to its campaign interactor. Nothing is reported when no interactor is set, while a missing ad or
 * a missing URL list still reports, with an empty list.
 */
package app.feed.interstitial;

import android.view.View;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialPresenter;

import kotlin.collections.CollectionsKt;

import java.util.Collection;

public final class InterstitialImpressListener implements ImpressionTracker.OnImpressListener {
    public final FeedInterstitialPresenter presenter;

    @Override
    public final void onImpress(View view) {
        CampaignInteractor campaignInteractor = this.presenter.campaignInteractor;
        if (campaignInteractor != null) {
            // The ad is read when the impression fires, so it is whatever the presenter holds at
            // that moment, not at construction.
            Ad ad = this.presenter.ad;
            Collection impressionUrls = ad != null ? ad.getImpressionUrls() : null;
            if (impressionUrls == null) {
                // no ad or no URLs: report an empty list
                impressionUrls = CollectionsKt.emptyList();
            }
            campaignInteractor.impress(impressionUrls);
        }
    }

    public InterstitialImpressListener(FeedInterstitialPresenter feedInterstitialPresenter) {
        this.presenter = feedInterstitialPresenter;
    }
}
