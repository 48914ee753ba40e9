/*
 * On each change, installs the ad fragment's nested LoadIfSpaceAvailableListener as a global
 * layout listener on the feed list. Any listener already held in the fragment's
 * globalLayoutListener field is removed and cleared first, so at most one stays registered through
 * this path. The field is shared state between this observer and the fragment.
 */
package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class TabAdLayoutObserver implements Observer<Object> {
    public final FeedTabAdFragment fragment;

    public TabAdLayoutObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void onChanged(Object o) {
        // replace any previously registered layout listener
        if (this.fragment.globalLayoutListener != null) {
            // requireView throws when the fragment has no view, so this must run only while the
            // view exists.
            RecyclerView recyclerView = (RecyclerView) this.fragment.requireView().findViewById(R.id.feedListView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "feedListView");
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this.fragment.globalLayoutListener);
            this.fragment.globalLayoutListener = null;
        }
        // The listener is the nested type of the ad fragment, built around this observer, and is
        // stored before registration so the next change can remove it.
        this.fragment.globalLayoutListener = new FeedTabAdFragment.LoadIfSpaceAvailableListener(this);
        RecyclerView recyclerView2 = (RecyclerView) this.fragment.requireView().findViewById(R.id.feedListView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "feedListView");
        recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(this.fragment.globalLayoutListener);
    }
}
