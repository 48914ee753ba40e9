/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: watches an ad's view
 * and tells its listener once, the first time the view is drawn on screen.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

import android.view.View;
import android.view.ViewTreeObserver;

public class ImpressionTracker implements ViewTreeObserver.OnPreDrawListener {
    public interface OnImpressListener {
        void onImpress(View view);
    }

    private final View view;
    private final OnImpressListener listener;
    private boolean impressed;

    public ImpressionTracker(View view, OnImpressListener listener) {
        this.view = view;
        this.listener = listener;
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        if (!impressed && view.isShown()) {
            impressed = true;
            listener.onImpress(view);
        }
        return true;
    }
}
