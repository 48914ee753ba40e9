/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the factory of the feed's view models.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;

public class FeedViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == FeedCpsViewModel.class) {
            FeedCpsViewModel cps = new FeedCpsViewModel();
            cps.load(false);
            return modelClass.cast(cps);
        }
        return modelClass.cast(new FeedViewModel());
    }
}
