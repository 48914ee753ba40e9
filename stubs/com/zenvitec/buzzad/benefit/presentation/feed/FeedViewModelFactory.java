/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the factory of the feed's view models.
 * The ad tab's view model loads through the remote source of its unit and reports to the feed
 * screen's view model. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.RemoteFeedItemDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedItemRepositoryImpl;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;

public class FeedViewModelFactory implements ViewModelProvider.Factory {
    private final FeedConfig config;
    private FeedViewModel feedViewModel;

    public FeedViewModelFactory(FeedConfig config) { this.config = config; }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == FeedCpsViewModel.class) {
            FeedCpsViewModel cps = new FeedCpsViewModel();
            cps.load(false);
            return modelClass.cast(cps);
        }
        if (modelClass == FeedAdViewModel.class) {
            FeedAdViewModel ads = new FeedAdViewModel(new FeedItemRepositoryImpl(new RemoteFeedItemDataSource(config, new UnitManager())), feedViewModel);
            ads.load(false);
            return modelClass.cast(ads);
        }
        feedViewModel = new FeedViewModel();
        return modelClass.cast(feedViewModel);
    }
}
