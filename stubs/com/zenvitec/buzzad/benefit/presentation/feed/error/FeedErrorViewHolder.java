/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the base of the feed's error view.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error;

import android.app.Activity;
import android.view.View;

public abstract class FeedErrorViewHolder {
    public abstract View getErrorView(Activity activity);
}
