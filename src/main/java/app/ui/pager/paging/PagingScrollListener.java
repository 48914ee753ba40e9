/*
 * Scroll listener for endless lists that asks for the next page once the last visible item comes
 * within a threshold of the end. Each scroll takes the last visible position from the layout
 * manager, resets the page count when the item total shrinks, ends the loading state once the
 * total grows, and then calls the load-more listener with an incremented page number. No new
 * request is made while loading is set, and only a rise in item count clears it.
 */
package app.ui.pager.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public interface OnLoadMoreListener {
        /**
         * @param page 다음 페이지로 넘어가야 할 페이지 번호
         * @param totalItemsCount 현재 보여지고 있는 아이템 총 갯수
         * @param recyclerView 리사이클러뷰 레이아웃이 올라 와 있는 뷰
         */
        void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView);
    }

    /**
     * @param view The RecyclerView getting scrolled.
     * @param dx Amount of horizontal scroll.
     * @param dy Amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Stays 0 for layout managers other than the three handled, so the threshold test then
        // depends only on the item count.
        int lastVisibleItemPosition = 0;
        int totalItemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager currentLayoutManager = this.layoutManager;
        // Staggered grids report one last position per span and the largest is used, e.g. spans
        // ending at 17 and 19 give 19.
        if (currentLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) currentLayoutManager;
            int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            Integer max = null;
            for (int position : lastVisibleItemPositions) {
                if (max == null || position > max) {
                    max = position;
                }
            }
            if (max != null) {
                lastVisibleItemPosition = max;
            }
        }
        else if (currentLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) currentLayoutManager).findLastVisibleItemPosition();
        }
        else if (currentLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) currentLayoutManager).findLastVisibleItemPosition();
        }

        // Report 다른 데이터 세트를 받으면 포지션 초기화
        if (totalItemCount < this.previousTotal) {
            this.page = 0;
            this.previousTotal = totalItemCount;
            // An empty list sets loading, so no page is requested until the next rise in count
            // clears it.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // 로딩 중에 아이템 수가 늘었으면 로딩이 끝난 것으로 보고 이전 총 개수를 갱신
        if (this.loading && totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = totalItemCount;
        }

        // Example: threshold 5, 40 items, last visible 36; 36 + 5 = 41 > 40, so the next page is
        // requested and loading blocks further calls until the count passes 40.
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            // The page advances even when no listener is set.
            this.page = this.page + 1;
            OnLoadMoreListener onLoadMoreListener = this.loadMoreListener;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(this.page, totalItemCount, view);
            }
            this.loading = true;
        }
    }

    /**
     * Counted in items, not rows; assigning it after construction skips the span multiplication.
     */
    public int visibleThreshold;
    public boolean loading;
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Last page number requested; starting at 0 makes the first request pass 1.
     */
    public int page;
    /**
     * Item count recorded when a load finished or the list shrank; comparing against it detects
     * both cases.
     */
    public int previousTotal;
    public OnLoadMoreListener loadMoreListener;

    public PagingScrollListener(RecyclerView.LayoutManager layoutManager) {
        super();
        // Default of 5, multiplied below by the span count for grids, e.g. 3 spans give 15 items.
        this.visibleThreshold = 5;
        // Starting in the loading state keeps an initially empty list from requesting anything
        // until items appear.
        this.loading = true;

        this.layoutManager = layoutManager;
        if (this.layoutManager instanceof GridLayoutManager) {
            this.visibleThreshold = ((GridLayoutManager) this.layoutManager).getSpanCount() * this.visibleThreshold;
        }
        else if (this.layoutManager instanceof StaggeredGridLayoutManager) {
            this.visibleThreshold = ((StaggeredGridLayoutManager) this.layoutManager).getSpanCount() * this.visibleThreshold;
        }
    }
}
