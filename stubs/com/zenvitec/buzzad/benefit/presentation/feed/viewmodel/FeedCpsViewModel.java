/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the shopping tab's view model: it loads its rows from a source (settable, for the stand-in's users).
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdSortingAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class FeedCpsViewModel extends ViewModel {
    /** Where the shopping ads come from: two plain ads unless set otherwise. */
    public static Callable<List<NativeAd>> source = () -> Arrays.asList(new NativeAd(new Ad(1)), new NativeAd(new Ad(2)));

    private final MutableLiveData<List<FeedListItem>> feedListItems = new MutableLiveData<>();
    private final MutableLiveData<List<NativeAd>> spotlightedAds = new MutableLiveData<>();
    private final MutableLiveData<AdError> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<List<String>> categoryData = new MutableLiveData<>();
    private final MutableLiveData<Object> loadIfSpaceAvailable = new MutableLiveData<>();
    private String currentCategory = "all";
    private boolean loaded;

    public MutableLiveData<List<FeedListItem>> getFeedListItems() { return feedListItems; }
    public MutableLiveData<List<NativeAd>> getSpotlightedAds() { return spotlightedAds; }
    public MutableLiveData<AdError> getError() { return error; }
    public MutableLiveData<Boolean> getLoading() { return loading; }
    public MutableLiveData<List<String>> getCategoryData() { return categoryData; }
    public MutableLiveData<Object> getLoadIfSpaceAvailable() { return loadIfSpaceAvailable; }
    public String getCurrentCategory() { return currentCategory; }

    public boolean itemsAvailable() {
        List<FeedListItem> items = feedListItems.getValue();
        if (items == null) return false;
        for (FeedListItem item : items) if (!(item instanceof FeedListItem.UiObjects)) return true;
        return false;
    }

    /** Loads the first page once (or again when reset); the source has no further pages. */
    public void load(boolean reset) {
        if (loaded && !reset) return;
        loaded = true;
        loading.setValue(true);
        List<FeedListItem> items = new ArrayList<>();
        try {
            for (NativeAd ad : source.call()) items.add(new FeedListItem.CpsAd(ad));
            error.setValue(null);
        } catch (Exception e) {
            error.setValue(new AdError(String.valueOf(e.getMessage())));
        }
        feedListItems.setValue(Collections.unmodifiableList(items));
        loading.setValue(false);
    }

    public void onCategoryChanged(String category) { currentCategory = category; load(true); }
    public void onSortTypeSelected(AdSortingAdapter.SortType sortType) { load(true); }
    public boolean shouldAutoLoad(int lastVisibleItemPosition) { return false; }
    public void updateTotalReward() { }
}
