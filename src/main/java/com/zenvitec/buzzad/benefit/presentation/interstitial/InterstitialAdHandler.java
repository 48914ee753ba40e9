/*
 * Abstract contract for showing interstitial ads: subclasses supply the three show overloads,
 * close broadcasts a CloseEvent on the shared RxBus, and Type names the Dialog and BottomSheet
 * display styles.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.lib.rxbus.RxBus;

public abstract class InterstitialAdHandler {
    public abstract void show(Context context);
    public abstract void show(Context context, InterstitialAdConfig interstitialAdConfig);
    public abstract void show(Context context, InterstitialAdConfig interstitialAdConfig, OnInterstitialAdEventListener onInterstitialAdEventListener);

    public static void close(Context context) {
        RxBus.INSTANCE.publish(new InterstitialAdEventManager.CloseEvent(null));
    }

    public enum Type {
        Dialog, BottomSheet
    }

    /**
     * Every callback has an empty body, so callers override only the events they care about.
     */
    public static class OnInterstitialAdEventListener {
        public void onAdLoaded() {}
        public void onAdLoadFailed(AdError adError) {}
        public void onFinish() {}
    }
}
