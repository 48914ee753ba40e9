/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a feed unit's configuration (defaults: tab UI on, no banner,
 * the default error view, articles on, no HTML or image ads, the library's header and toolbar unless the app registers its own).
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;

public class FeedConfig implements UnitConfig, Serializable {
    private final String unitId;
    public Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
    public Class<? extends DefaultFeedToolbarHolder> feedToolbarHolderClass;

    public FeedConfig(String unitId) { this.unitId = unitId; }

    @Override public String getUnitId() { return unitId; }
    public String getBannerUnitId() { return null; }
    public boolean isTabUiEnabled() { return true; }
    public boolean isProfileBannerEnabled() { return false; }
    public boolean isArticlesEnabled() { return true; }
    public List<String> getArticleCategories() { return Collections.emptyList(); }
    public boolean isHtmlTypeEnabled() { return false; }
    public boolean isImageTypeEnabled() { return false; }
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
    public AdsAdapter<AdsAdapter.NativeAdViewHolder> buildAdsAdapter() { return new AdsAdapter<>(); }
    public ArticlesAdapter<ArticlesAdapter.ArticleViewHolder> buildArticlesAdapter() { return new ArticlesAdapter<>(); }

    public FeedHeaderViewAdapter buildHeaderViewAdapter() {
        return feedHeaderViewAdapterClass == null ? new DefaultFeedHeaderViewAdapter() : build(feedHeaderViewAdapterClass);
    }

    public DefaultFeedToolbarHolder buildToolbarHolder() {
        return feedToolbarHolderClass == null ? new DefaultFeedToolbarHolder() : build(feedToolbarHolderClass);
    }

    private static <T> T build(Class<T> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
