/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's banner ad view.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FeedBannerAdView extends FrameLayout {
    public FeedBannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void load(String unitId, Object listener) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
