/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the shopping tab's sort row.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AdSortingAdapter {
    public enum SortType { RECOMMENDED, LOWEST_PRICE }
    public interface OnSortTypeSelectedListener { void onSortTypeSelected(SortType sortType); }

    public AdSortingAdapter(Context context, int selectedColor) { }
    public void setOnSortTypeSelectedListener(OnSortTypeSelectedListener listener) { }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
}
