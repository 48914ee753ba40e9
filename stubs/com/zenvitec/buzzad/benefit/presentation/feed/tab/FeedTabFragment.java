/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the base of the feed's tabs.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab;

import androidx.fragment.app.Fragment;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

public abstract class FeedTabFragment extends Fragment implements NativeAdView.OnNativeAdEventListener {
    private String sessionId;
    private NativeAdView.OnNativeAdEventListener listener;

    public abstract void init(FeedConfig feedConfig, FeedFragment.FeedScrollListener feedScrollListener, FeedViewModelFactory feedViewModelFactory);
    public void refresh() { }
    public void setFeedScrollListener(FeedFragment.FeedScrollListener feedScrollListener) { }
    public void notifyAppBarOffsetChanged() { }
    public void setOnNativeAdEventListener(NativeAdView.OnNativeAdEventListener listener) { this.listener = listener; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSessionId() { return sessionId; }

    @Override public void onImpressed(NativeAdView adView, NativeAd nativeAd) { }
    @Override public void onClicked(NativeAdView adView, NativeAd nativeAd) { }
    @Override public void onRewardRequested(NativeAdView adView, NativeAd nativeAd) { }
    @Override public void onRewarded(NativeAdView adView, NativeAd nativeAd, RewardResult rewardResult) { }
    @Override public void onParticipated(NativeAdView adView, NativeAd nativeAd) {
        if (listener != null) listener.onParticipated(adView, nativeAd);
    }
}
