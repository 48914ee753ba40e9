/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the interstitial
 * handler of one ad unit; show opens the feed's interstitial dialog over the given activity.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;

public class FeedInterstitialAdHandler extends InterstitialAdHandler {
    private final String unitId;

    public FeedInterstitialAdHandler(String unitId) { this.unitId = unitId; }

    @Override
    public void show(Context context) { show(context, null); }

    @Override
    public void show(Context context, InterstitialAdConfig interstitialAdConfig) { show(context, interstitialAdConfig, null); }

    @Override
    public void show(Context context, InterstitialAdConfig interstitialAdConfig, OnInterstitialAdEventListener onInterstitialAdEventListener) {
        new FeedInterstitialDialog((Activity) context, unitId, onInterstitialAdEventListener).show();
    }
}
