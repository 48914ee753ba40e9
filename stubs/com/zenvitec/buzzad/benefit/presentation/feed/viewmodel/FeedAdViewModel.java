/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the ad tab's view
 * model. It loads the tab's rows page by page through FeedItemRepository and reports the feed's
 * total reward to the feed screen's view model. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvitec.adnadloader.SdkBannerProvider;
import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryType;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;

public class FeedAdViewModel extends ViewModel {
    private final FeedItemRepository repository;
    private final FeedViewModel feedViewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<List<FeedListItem>> feedListItems = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final MutableLiveData<Object> loadIfSpaceAvailable = new MutableLiveData<>();
    private final MutableLiveData<Integer> itemChanged = new MutableLiveData<>();
    private final Set<NativeAd> loadAttemptedSdkAds = new HashSet<>();
    private CategoryType currentCategory = CategoryType.ALL;
    private boolean lastPage;

    public FeedAdViewModel(FeedItemRepository repository, FeedViewModel feedViewModel) {
        this.repository = repository;
        this.feedViewModel = feedViewModel;
    }

    public MutableLiveData<List<FeedListItem>> getFeedListItems() { return feedListItems; }
    public MutableLiveData<Boolean> getLoading() { return loading; }
    public MutableLiveData<Throwable> getError() { return error; }
    public MutableLiveData<Object> getLoadIfSpaceAvailable() { return loadIfSpaceAvailable; }
    public MutableLiveData<Integer> getItemChanged() { return itemChanged; }
    public List<CategoryType> getCategoryList() { return Collections.singletonList(CategoryType.ALL); }
    public CategoryType getCurrentCategory() { return currentCategory; }

    public boolean itemsAvailable() {
        List<FeedListItem> items = feedListItems.getValue();
        if (items == null) return false;
        for (FeedListItem item : items) if (!(item instanceof FeedListItem.UiObjects)) return true;
        return false;
    }

    /**
     * A refresh starts again from the first page; otherwise the next page is added, until a page
     * fails. A failure with no rows shown is the tab's error.
     */
    public void load(boolean refresh) {
        if (Boolean.TRUE.equals(loading.getValue()) || (!refresh && lastPage)) return;
        if (refresh) {
            repository.reset();
            lastPage = false;
        }
        loading.setValue(true);
        disposables.add(repository.fetchItems(new FeedLoadRequest(refresh, null, null, true)).subscribe(page -> {
            List<FeedListItem> items = new ArrayList<>();
            if (!refresh && feedListItems.getValue() != null) items.addAll(feedListItems.getValue());
            items.addAll(page);
            error.setValue(null);
            feedListItems.setValue(items);
            int total = 0;
            for (FeedListItem item : items) if (item instanceof FeedListItem.AdHolder) total += ((FeedListItem.AdHolder) item).getAd().getReward();
            if (feedViewModel != null) feedViewModel.getTotalReward().setValue(total);
            loading.setValue(false);
            loadIfSpaceAvailable.setValue(page.size());
        }, e -> {
            lastPage = true;
            if (refresh || !itemsAvailable()) {
                error.setValue(e);
                feedListItems.setValue(Collections.emptyList());
            }
            loading.setValue(false);
        }));
    }

    public void onCategoryChanged(CategoryType category) {
        currentCategory = category;
        load(true);
    }

    /** The stand-in reaches no other ad network: it has no renderers or banner providers. */
    public boolean isLoadAttemptedSdkAd(NativeAd nativeAd) { return loadAttemptedSdkAds.contains(nativeAd); }
    public SdkRenderer getSdkRenderer(NativeAd nativeAd) { return null; }
    public SdkBannerProvider getBannerProvider(FeedListItem.SdkBanner item) { return null; }

    /** Marks the rows of other ad networks as tried and has each drawn again. */
    public void loadSdkAds() {
        List<FeedListItem> items = feedListItems.getValue();
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FeedListItem.SdkAd && loadAttemptedSdkAds.add(((FeedListItem.SdkAd) items.get(i)).getNativeAd())) {
                itemChanged.setValue(i);
            }
        }
    }

    /** A banner that fails leaves the list. */
    public void onBannerError(FeedListItem.SdkBanner item) {
        List<FeedListItem> items = new ArrayList<>(feedListItems.getValue());
        if (items.remove(item)) feedListItems.setValue(items);
    }

    public void onHtmlLoading() { }
    public void onHtmlLoadFinished() { }

    @Override
    protected void onCleared() { disposables.clear(); }
}
