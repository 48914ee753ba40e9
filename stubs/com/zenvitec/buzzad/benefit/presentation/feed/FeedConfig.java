/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a feed unit's configuration (defaults: tab UI on, no banner, the default error view).
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import java.io.Serializable;

import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;

public class FeedConfig implements Serializable {
    private final String unitId;
    public Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;

    public FeedConfig(String unitId) { this.unitId = unitId; }

    public String getUnitId() { return unitId; }
    public String getBannerUnitId() { return null; }
    public boolean isTabUiEnabled() { return true; }
    public boolean isProfileBannerEnabled() { return false; }
    public Integer getTabSelectedColor() { return null; }
    public Integer getTabDefaultColor() { return null; }
    public Integer getTabBackgroundResId() { return null; }
    public String[] getTabTextArray() { return null; }
    public Integer getFilterTextSelectedColor() { return null; }
    public Integer getFilterTextDefaultColor() { return null; }
    public Integer getFilterBackgroundSelectedColor() { return null; }
    public Integer getFilterBackgroundDefaultColor() { return null; }
    public Launcher getLauncher() { return null; }
    public FeedErrorViewHolder buildFeedErrorViewHolder() { return null; }
    /** The library's default opt-in button: it opens the pop opt-in sheet. */
    public OptInAndShowPopButtonHandler buildOptInAndShowPopButtonHandler() { return new com.zenvitec.buzzad.benefit.presentation.feed.fab.DefaultOptInAndShowPopButtonHandler(); }
    public AdsAdapter<AdsAdapter.NativeAdViewHolder> buildCpsAdsAdapter() { return new AdsAdapter<>(); }

    public FeedHeaderViewAdapter buildHeaderViewAdapter() {
        if (feedHeaderViewAdapterClass == null) return null;
        try {
            return feedHeaderViewAdapterClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
