/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a layout that opens
 * the default feed when tapped; its pre-draw listener (the app's NavigateToFeedPreDrawListener)
 * marks it impressed once it is shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;

import app.feed.navigation.NavigateToFeedPreDrawListener;

public class NavigateToFeedLayout extends FrameLayout {
    public boolean impressed;

    public NavigateToFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new NavigateToFeedPreDrawListener(this));
        setOnClickListener(v -> new NavigateToFeedCommand(BuzzAdBenefitBase.getInstance().getConfig().getFeedConfig().getUnitId()).execute(getContext()));
    }

    public void updateImpression() {
        impressed = isAttachedToWindow() && isShown() && getGlobalVisibleRect(new Rect());
    }
}
