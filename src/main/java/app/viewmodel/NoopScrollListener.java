/*
 * Default scroll listener for ObservableViewModel; every load-more request, whatever the page or
 * count, is ignored.
 */
package app.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.pager.paging.PagingScrollListener;

public final class NoopScrollListener implements PagingScrollListener.OnLoadMoreListener {

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
    }

}
