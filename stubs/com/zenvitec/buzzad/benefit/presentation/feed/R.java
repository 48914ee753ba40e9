/*
 * Stand-in for the reward-ad library's generated resource class (com.zenvitec), which no registry
 * serves: the feed's resources live in the app's res/ and these fields point at them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

public final class R {
    public static final class layout {
        public static final int bz_view_feed_toolbar_menu_item = com.alroro.app.R.layout.bz_view_feed_toolbar_menu_item;
        public static final int bzv_view_html_view = com.alroro.app.R.layout.bzv_view_html_view;
        public static final int bz_fragment_feed = com.alroro.app.R.layout.bz_fragment_feed;
        public static final int bz_fragment_feed_ad_tab = com.alroro.app.R.layout.bz_fragment_feed_ad_tab;
        public static final int bz_view_feed_error = com.alroro.app.R.layout.bz_view_feed_error;
        public static final int bz_view_feed_spotlighted_cps_title = com.alroro.app.R.layout.bz_view_feed_spotlighted_cps_title;
    }
    public static final class id {
        public static final int menuIcon = com.alroro.app.R.id.menuIcon;
        public static final int notificationBadge = com.alroro.app.R.id.notificationBadge;
        public static final int countNotificationBadgeLayout = com.alroro.app.R.id.countNotificationBadgeLayout;
        public static final int countNotificationBadge = com.alroro.app.R.id.countNotificationBadge;
        public static final int countNotificationBadgeNinePlus = com.alroro.app.R.id.countNotificationBadgeNinePlus;
        public static final int htmlView = com.alroro.app.R.id.htmlView;
        public static final int feedViewPager = com.alroro.app.R.id.feedViewPager;
        public static final int feedTabLayout = com.alroro.app.R.id.feedTabLayout;
        public static final int feedAppBarLayout = com.alroro.app.R.id.feedAppBarLayout;
        public static final int paddingView = com.alroro.app.R.id.paddingView;
        public static final int feedFirstHeaderLayout = com.alroro.app.R.id.feedFirstHeaderLayout;
        public static final int feedSecondHeaderLayout = com.alroro.app.R.id.feedSecondHeaderLayout;
        public static final int feedNotificationLayout = com.alroro.app.R.id.feedNotificationLayout;
        public static final int optInAndShowPopButton = com.alroro.app.R.id.optInAndShowPopButton;
        public static final int bannerViewHeader = com.alroro.app.R.id.bannerViewHeader;
        public static final int bannerViewOverlay = com.alroro.app.R.id.bannerViewOverlay;
        public static final int bannerLayoutOverlay = com.alroro.app.R.id.bannerLayoutOverlay;
        public static final int tabContainer = com.alroro.app.R.id.tabContainer;
        public static final int feedListView = com.alroro.app.R.id.feedListView;
        public static final int feedErrorViewFrame = com.alroro.app.R.id.feedErrorViewFrame;
        public static final int feedLoadingView = com.alroro.app.R.id.feedLoadingView;
        public static final int lowestPriceMoreButton = com.alroro.app.R.id.lowestPriceMoreButton;
        public static final int feedErrorImageView = com.alroro.app.R.id.feedErrorImageView;
        public static final int feedErrorTitle = com.alroro.app.R.id.feedErrorTitle;
        public static final int feedErrorDescription = com.alroro.app.R.id.feedErrorDescription;
    }
    public static final class string {
        public static final int bz_feed_category_all = com.alroro.app.R.string.bz_feed_category_all;
        public static final int bz_feed_header_points = com.alroro.app.R.string.bz_feed_header_points;
        public static final int bz_point_unit = com.alroro.app.R.string.bz_point_unit;
        public static final int bz_feed_tab_ad = com.alroro.app.R.string.bz_feed_tab_ad;
        public static final int bz_feed_tab_shopping = com.alroro.app.R.string.bz_feed_tab_shopping;
        public static final int bz_feed_error_view_title = com.alroro.app.R.string.bz_feed_error_view_title;
        public static final int bz_feed_error_view_description = com.alroro.app.R.string.bz_feed_error_view_description;
        public static final int bz_pop_opt_in_pop_button_text = com.alroro.app.R.string.bz_pop_opt_in_pop_button_text;
        public static final int bz_interstitial_stay = com.alroro.app.R.string.bz_interstitial_stay;
        public static final int close = com.alroro.app.R.string.close;
    }
    public static final class color {
        public static final int bz_text_emphasis = com.alroro.app.R.color.bz_text_emphasis;
        public static final int bzv_gray_light = com.alroro.app.R.color.bzv_gray_light;
        public static final int bz_text_description = com.alroro.app.R.color.bz_text_description;
        public static final int bz_background_base = com.alroro.app.R.color.bz_background_base;
        public static final int bz_text_overlay = com.alroro.app.R.color.bz_text_overlay;
    }
    public static final class drawable {
        public static final int bz_feed_toolbar_roulette = com.alroro.app.R.drawable.bz_feed_toolbar_roulette;
        public static final int bzv_ic_menu_hamburger = com.alroro.app.R.drawable.bzv_ic_menu_hamburger;
        public static final int bzv_ic_circle_question = com.alroro.app.R.drawable.bzv_ic_circle_question;
        public static final int bz_ic_feed_tab_icon_ads = com.alroro.app.R.drawable.bz_ic_feed_tab_icon_ads;
        public static final int bz_ic_feed_tab_icon_shopping = com.alroro.app.R.drawable.bz_ic_feed_tab_icon_shopping;
        public static final int bz_ic_feed_empty_image = com.alroro.app.R.drawable.bz_ic_feed_empty_image;
    }
    public static final class anim {
        public static final int zenvitec_slide_in_from_bottom_to_top = com.alroro.app.R.anim.zenvitec_slide_in_from_bottom_to_top;
        public static final int zenvitec_slide_out_from_bottom_to_top = com.alroro.app.R.anim.zenvitec_slide_out_from_bottom_to_top;
    }
    public static final class attr {
        public static final int extendedFloatingActionButtonStyle = com.google.android.material.R.attr.extendedFloatingActionButtonStyle;
    }
    public static final class style {
        public static final int Theme_MaterialComponents = com.google.android.material.R.style.Theme_MaterialComponents;
    }
    public static final class styleable {
        public static final int[] ZenvitecFeedEntryView = com.alroro.app.R.styleable.ZenvitecFeedEntryView;
        public static final int ZenvitecFeedEntryView_zenvitecFeedEntryViewName = com.alroro.app.R.styleable.ZenvitecFeedEntryView_zenvitecFeedEntryViewName;
    }
}
