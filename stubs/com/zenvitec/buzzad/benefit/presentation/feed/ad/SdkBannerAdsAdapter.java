/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: banner rows from
 * other ad networks. Without a provider the banner fails at once (the stand-in reaches no ad
 * network). Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.adnadloader.SdkBannerProvider;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

public class SdkBannerAdsAdapter {
    public interface SdkBannerRequestListener {
        void onSuccess();
        void onError();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(FrameLayout view) { super(view); }
    }

    public Launcher launcher;
    public String sessionId;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new FrameLayout(parent.getContext()));
    }

    public void onBindViewHolder(ViewHolder holder, NativeAd nativeAd, SdkBannerProvider provider, SdkBannerRequestListener listener) {
        if (provider == null && listener != null) listener.onError();
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) { }

    public void onViewRecycled(ViewHolder holder) { }
}
