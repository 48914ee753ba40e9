/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed screen's
 * toolbar bar: its content, then its menu items at the end. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FeedToolbar extends LinearLayout {
    public FeedToolbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Math.round(56 * context.getResources().getDisplayMetrics().density));
    }

    public void addMenuItemView(View menuItem) { addView(menuItem); }
}
