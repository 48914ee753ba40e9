/*
 * Submits each emitted feed list to the CPS list adapter, then chooses between the content and the
 * error view by counting the rows that are not UI-only objects.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class CpsListObserver implements Observer<Object> {
    public final FeedTabCpsFragment fragment;

    public CpsListObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        this.fragment.listAdapter.submitList(list);
        // UI-only rows do not count as content
        List contentItems;
        if (list != null) {
            contentItems = new ArrayList();
            for (Object next : list) {
                // true ^ x is just !x, so items that are FeedListItem.UiObjects are dropped; every
                // element is cast, so an element that is not a FeedListItem would throw.
                if (true ^ (((FeedListItem) next) instanceof FeedListItem.UiObjects)) {
                    contentItems.add(next);
                }
            }
        } else {
            contentItems = kotlin.collections.CollectionsKt.emptyList();
        }
        // For example, a list holding only UI rows, or a null list, leaves nothing and the error
        // visibility is recomputed; one real item hides both the error and loading views.
        if (contentItems.isEmpty()) {
            this.fragment.updateErrorViewVisibility();
        } else {
            this.fragment.hideErrorAndLoadingViews();
        }
    }
}
