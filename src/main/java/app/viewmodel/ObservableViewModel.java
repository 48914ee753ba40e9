package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import app.ui.pager.paging.PagingScrollListener;

import androidx.databinding.ObservableArrayList;

/**
 * A base observable view model that holds a list of child view models, a loading flag and a
 * load-more listener.
 */
public abstract class ObservableViewModel implements ViewModel {

    public final ObservableArrayList<ViewModel> items = new ObservableArrayList<>();

    public final ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Starts as a no-op listener, so the field holds a usable listener until one is assigned.
     */
    public PagingScrollListener.OnLoadMoreListener scrollListener =
            new NoopScrollListener();

}
