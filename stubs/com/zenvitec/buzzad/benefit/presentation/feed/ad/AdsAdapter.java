/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the adapter that shows native ads in feed rows
 * (the ad's name, then its call to action). Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public class AdsAdapter<T extends AdsAdapter.NativeAdViewHolder> {
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public NativeAdViewHolder(NativeAdView view, TextView title) {
            super(view);
            this.title = title;
        }
    }

    public Launcher launcher;
    public String sessionId;

    @SuppressWarnings("unchecked")
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        NativeAdView view = new NativeAdView(parent.getContext());
        TextView title = new TextView(parent.getContext());
        view.addView(title);
        return (T) new NativeAdViewHolder(view, title);
    }

    public void onBindViewHolder(NativeAdViewHolder holder, NativeAd nativeAd) {
        Ad ad = nativeAd.getAd();
        String name = ad.getName() != null ? ad.getName() : "Ad " + ad.getId();
        holder.title.setText(ad.getCallToAction() != null ? name + "\n" + ad.getCallToAction() : name);
    }

    public void setLauncher(Launcher launcher) { this.launcher = launcher; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
