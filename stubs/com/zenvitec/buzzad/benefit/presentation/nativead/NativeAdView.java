/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the view that shows a native ad.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

public class NativeAdView extends FrameLayout {
    public interface OnNativeAdEventListener {
        void onImpressed(NativeAdView adView, NativeAd nativeAd);
        void onClicked(NativeAdView adView, NativeAd nativeAd);
        void onRewardRequested(NativeAdView adView, NativeAd nativeAd);
        void onRewarded(NativeAdView adView, NativeAd nativeAd, RewardResult rewardResult);
        void onParticipated(NativeAdView adView, NativeAd nativeAd);
    }

    public NativeAdView(Context context) { super(context); }
    public void addOnNativeAdEventListener(OnNativeAdEventListener listener) { }
}
