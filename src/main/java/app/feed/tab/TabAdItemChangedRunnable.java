/*
 * Deferred notifier posted by the item-changed observer. When run, it marks one adapter row as
 * changed, using the index captured at posting time.
 */
package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager;

import kotlin.jvm.internal.Intrinsics;

public final class TabAdItemChangedRunnable implements Runnable {
    public final TabAdItemChangedObserver observer;
    public final Integer index;

    public TabAdItemChangedRunnable(TabAdItemChangedObserver tabAdItemChangedObserver, Integer num) {
        this.observer = tabAdItemChangedObserver;
        this.index = num;
    }

    @Override
    public final void run() {
        // the fragment may have been detached before this ran
        if (this.observer.fragment.isAdded()) {
            FeedAdapterManager adapterManager = this.observer.fragment.adapterManager;
            // A missing adapter manager or list adapter skips the update quietly.
            if (adapterManager != null) {
                RecyclerView.Adapter listAdapter = adapterManager.getListAdapter();
                if (listAdapter != null) {
                    Integer num = this.index;
                    // A null index fails here; an index outside the adapter's range is passed on
                    // without a check.
                    Intrinsics.checkExpressionValueIsNotNull(num, "index");
                    listAdapter.notifyItemChanged(num.intValue());
                }
            }
        }
    }
}
