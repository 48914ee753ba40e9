/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the spotlighted shopping ads row.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

import java.util.List;

public class SpotlightedAdsAdapter {
    public interface UiRefresher { void onUiRefreshNeeded(int position); }
    public interface TitleLayoutProvider { View getLayout(ViewGroup parent); }

    private final TitleLayoutProvider titleLayoutProvider;

    public SpotlightedAdsAdapter(AdsAdapter<AdsAdapter.NativeAdViewHolder> adsAdapter, UiRefresher refresher, TitleLayoutProvider titleLayoutProvider) {
        this.titleLayoutProvider = titleLayoutProvider;
    }

    public void setOnNativeAdEventListener(NativeAdView.OnNativeAdEventListener listener) { }
    public void setSessionId(String sessionId) { }
    public void setLauncher(Launcher launcher) { }
    public void setAds(List<?> ads) { }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(titleLayoutProvider.getLayout(parent)) { };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
}
