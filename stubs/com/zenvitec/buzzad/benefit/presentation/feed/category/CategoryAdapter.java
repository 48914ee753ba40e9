/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the shopping tab's category row.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CategoryAdapter {
    public CategoryAdapter(Context context, int textSelected, int textDefault, int backgroundSelected, int backgroundDefault) { }
    public void setOnCategoryChangedListener(OnCategoryChangedListener listener) { }
    private List<FeedCategory> categories;
    public void setCategories(List<FeedCategory> categories) { this.categories = categories; }
    public List<FeedCategory> getCategories() { return categories; }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
}
