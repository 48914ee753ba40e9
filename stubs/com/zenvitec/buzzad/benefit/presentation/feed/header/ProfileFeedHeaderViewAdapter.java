/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the profile banner header.
 * It asks for the member's profile and, once the profile needs nothing more, hides (the app's
 * ProfileResetConsumer). Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil;

import app.feed.header.ProfileResetConsumer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class ProfileFeedHeaderViewAdapter implements FeedHeaderViewAdapter {
    public static final String BANNER_PROFILE_PROMOTION = "banner_profile_promotion";
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View view;

    public ProfileFeedHeaderViewAdapter(String unitId, FeedHeaderViewInteractionListener listener) { }
    @Override public View onCreateView(Context context, ViewGroup parent) { return view = new View(context); }

    /** Checks the member's profile on each bind. */
    @Override
    public void onBindView(View view, int reward) {
        disposables.add(Single.fromCallable(() -> BuzzAdBenefit.getUserProfile() != null).subscribe(new ProfileResetConsumer<Boolean, Throwable>(this)));
    }

    public void resetWhenProfileIsSufficient() {
        if (view != null && !new BuzzUserProfileUtil().needMoreInformation()) view.setVisibility(View.GONE);
    }

    @Override public void onDestroyView() { disposables.clear(); }
}
