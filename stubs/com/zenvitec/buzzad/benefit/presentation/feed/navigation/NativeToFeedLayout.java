/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a native ad's
 * layout that leads to the default feed when tapped; its pre-draw listener (the app's
 * NativeToFeedPreDrawListener) marks it impressed once it is shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;

import app.feed.navigation.NativeToFeedPreDrawListener;

public class NativeToFeedLayout extends FrameLayout {
    public boolean impressed;

    public NativeToFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new NativeToFeedPreDrawListener(this));
        setOnClickListener(v -> new NavigateToFeedCommand(BuzzAdBenefitBase.getInstance().getConfig().getFeedConfig().getUnitId()).execute(getContext()));
    }

    public void updateImpression() {
        impressed = isAttachedToWindow() && isShown() && getGlobalVisibleRect(new Rect());
    }
}
