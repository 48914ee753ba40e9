/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: rows of ads from
 * other ad networks, drawn by their renderer; without one the row stays empty (the stand-in
 * reaches no ad network). Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

public class SdkAdsAdapter {
    public Launcher launcher;
    public String sessionId;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) { };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, SdkRenderer renderer, NativeAd nativeAd) { }
}
