/*
 * Turns each emitted item index into a runnable posted to the feed list view. The adapter's
 * item-changed notification therefore runs later from the view's message queue, not inside the
 * observer callback.
 */
package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import androidx.lifecycle.Observer;

public final class TabAdItemChangedObserver implements Observer<Object> {
    public final FeedTabAdFragment fragment;

    public TabAdItemChangedObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        ((RecyclerView) this.fragment.requireView().findViewById(R.id.feedListView)).post(new TabAdItemChangedRunnable(this, num));
    }
}
