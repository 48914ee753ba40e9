/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Opens the reward-ad feed screen for an ad unit, or preloads its ads. */
public class FeedHandler {
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.feed.UNIT_ID";
    public static final String EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.feed.ENTRY_POINT";
    /** Where preloaded ads come from: the feed's one ad source (FetchAdUseCase.source), settable. */
    public static Callable<List<NativeAd>> preloadSource = () -> {
        List<NativeAd> ads = new ArrayList<>();
        for (Ad ad : FetchAdUseCase.source.call().getResult().getAds()) ads.add(new NativeAd(ad));
        return ads;
    };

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
        startFeedActivity(activity, null);
    }

    /** From a context that is no activity the feed opens in a new task. */
    public void startFeedActivity(Context context, EntryPoint entryPoint) {
        Intent intent = new Intent(context, FeedActivity.class).putExtra(EXTRA_UNIT_ID, unitId).putExtra(EXTRA_ENTRY_POINT, entryPoint);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
