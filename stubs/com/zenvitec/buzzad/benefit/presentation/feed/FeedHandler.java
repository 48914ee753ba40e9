/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Opens the reward-ad feed screen for an ad unit, or preloads its ads. */
public class FeedHandler {
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.feed.UNIT_ID";
    /** Where preloaded ads come from: none unless set, as the stand-in fetches no ads. */
    public static Callable<List<NativeAd>> preloadSource = Collections::emptyList;

    public interface FeedPreloadListener {
        void onPreloaded();
        void onError(AdError error);
    }

    public final Context context;
    public final String unitId;
    private NativeAd firstNativeAd;

    public FeedHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void startFeedActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedActivity.class).putExtra(EXTRA_UNIT_ID, unitId));
    }

    public void preload(FeedPreloadListener listener) {
        List<NativeAd> ads;
        try {
            ads = preloadSource.call();
        } catch (Exception e) {
            listener.onError(new AdError(String.valueOf(e.getMessage())));
            return;
        }
        firstNativeAd = ads.isEmpty() ? null : ads.get(0);
        listener.onPreloaded();
    }

    public NativeAd getFirstNativeAd() { return firstNativeAd; }
}
