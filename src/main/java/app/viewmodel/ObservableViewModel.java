package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import app.ui.pager.paging.PagingScrollListener;

import e.l.j_2;

/**
 * A base observable view model that holds a list of child view models, a loading flag and a
 * load-more listener.
 */
public abstract class ObservableViewModel implements ViewModel {

    public final j_2<ViewModel> listeners = new j_2<>();

    public final ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Starts as a no-op listener, so the field holds a usable listener until one is assigned.
     */
    public PagingScrollListener.OnLoadMoreListener scrollListener =
            new NoopScrollListener();

}
