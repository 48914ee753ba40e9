/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the profile banner header.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ProfileFeedHeaderViewAdapter implements FeedHeaderViewAdapter {
    public static final String BANNER_PROFILE_PROMOTION = "banner_profile_promotion";
    public ProfileFeedHeaderViewAdapter(String unitId, FeedHeaderViewInteractionListener listener) { }
    @Override public View onCreateView(Context context, ViewGroup parent) { return new View(context); }
    @Override public void onBindView(View view, int reward) { }
    @Override public void onDestroyView() { }
}
