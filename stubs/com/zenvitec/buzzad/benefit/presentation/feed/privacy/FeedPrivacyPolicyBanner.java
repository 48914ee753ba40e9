/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the privacy-policy row.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedPrivacyPolicyBanner extends FrameLayout {
    public FeedPrivacyPolicyBanner(Context context) { super(context); }
}
