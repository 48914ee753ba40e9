/*
 * Runnable that tells the ad tab's list adapter its whole data set changed, and does nothing if
 * the fragment has no adapter manager or the manager has no list adapter.
 */
package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

public final class TabAdDataSetChangedRunnable implements Runnable {
    public final FeedTabAdFragment fragment;

    public TabAdDataSetChangedRunnable(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public final void run() {
        FeedAdapterManager adapterManager = this.fragment.adapterManager;
        if (adapterManager != null) {
            RecyclerView.Adapter listAdapter = adapterManager.getListAdapter();
            if (listAdapter != null) {
                // notifyDataSetChanged rebinds every visible row, which is heavier than a per-item
                // update.
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
