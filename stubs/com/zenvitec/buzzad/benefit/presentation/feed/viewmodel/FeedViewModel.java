/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed screen's view model.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvitec.buzzad.benefit.presentation.feed.config.FeedBannerConfig;

public class FeedViewModel extends ViewModel {
    private final MutableLiveData<Object> totalReward = new MutableLiveData<>();
    private final MutableLiveData<FeedBannerConfig> bannerConfig = new MutableLiveData<>();
    private final MutableLiveData<Object> receivedBaseReward = new MutableLiveData<>();
    private final MutableLiveData<Object> bridgePointReceivedBaseReward = new MutableLiveData<>();
    private final MutableLiveData<Object> optInAndShowPopSuccess = new MutableLiveData<>();

    public MutableLiveData<Object> getTotalReward() { return totalReward; }
    public MutableLiveData<FeedBannerConfig> getBannerConfig() { return bannerConfig; }
    public MutableLiveData<Object> getReceivedBaseReward() { return receivedBaseReward; }
    public MutableLiveData<Object> getBridgePointReceivedBaseReward() { return bridgePointReceivedBaseReward; }
    public MutableLiveData<Object> getOptInAndShowPopSuccess() { return optInAndShowPopSuccess; }
    public boolean hasFeedItems() { return true; }
    public boolean hasCpsAds() { return false; }
    public void requestBaseRewardIfAvailable() { }
}
