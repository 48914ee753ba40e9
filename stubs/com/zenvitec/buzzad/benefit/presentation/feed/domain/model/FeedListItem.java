/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a row of the feed list.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.List;

public abstract class FeedListItem {
    public enum ViewType { AD, ARTICLE, FILTER, SPOTLIGHT, SORT, PRIVACY_POLICY, CPS_AD, SDK_AD, SDK_BANNER, HTML_AD }

    /** Rows that are part of the list's frame rather than its content. */
    public interface UiObjects { }

    public abstract int getViewType();

    public static class AdHolder extends FeedListItem {
        private final Ad ad;
        public AdHolder(Ad ad) { this.ad = ad; }
        public Ad getAd() { return ad; }
        @Override public int getViewType() { return ViewType.AD.ordinal(); }
    }

    public static class CpsAd extends AdHolder {
        private final NativeAd nativeAd;
        public CpsAd(NativeAd nativeAd) { super(nativeAd.getAd()); this.nativeAd = nativeAd; }
        public NativeAd getNativeAd() { return nativeAd; }
        @Override public int getViewType() { return ViewType.CPS_AD.ordinal(); }
    }

    /** A native ad row of the ad tab. */
    public static class NativeAdHolder extends AdHolder {
        private final NativeAd nativeAd;
        public NativeAdHolder(NativeAd nativeAd) { super(nativeAd.getAd()); this.nativeAd = nativeAd; }
        public NativeAd getNativeAd() { return nativeAd; }
    }

    public static class SdkAd extends NativeAdHolder {
        public SdkAd(NativeAd nativeAd) { super(nativeAd); }
        @Override public int getViewType() { return ViewType.SDK_AD.ordinal(); }
    }

    public static class SdkBanner extends NativeAdHolder {
        public SdkBanner(NativeAd nativeAd) { super(nativeAd); }
        @Override public int getViewType() { return ViewType.SDK_BANNER.ordinal(); }
    }

    public static class HtmlAd extends AdHolder {
        public HtmlAd(Ad ad) { super(ad); }
        @Override public int getViewType() { return ViewType.HTML_AD.ordinal(); }
    }

    public static class Article extends FeedListItem {
        private final NativeArticle nativeArticle;
        public Article(NativeArticle nativeArticle) { this.nativeArticle = nativeArticle; }
        public NativeArticle getNativeArticle() { return nativeArticle; }
        @Override public int getViewType() { return ViewType.ARTICLE.ordinal(); }
    }

    public static class Filter extends FeedListItem implements UiObjects {
        private final List<String> categories;
        public Filter(List<String> categories) { this.categories = categories; }
        public List<String> getCategories() { return categories; }
        @Override public int getViewType() { return ViewType.FILTER.ordinal(); }
    }

    public static class Sort extends FeedListItem implements UiObjects {
        @Override public int getViewType() { return ViewType.SORT.ordinal(); }
    }

    public static class Spotlight extends FeedListItem implements UiObjects {
        @Override public int getViewType() { return ViewType.SPOTLIGHT.ordinal(); }
    }

    public static class PrivacyPolicy extends FeedListItem implements UiObjects {
        @Override public int getViewType() { return ViewType.PRIVACY_POLICY.ordinal(); }
    }
}
