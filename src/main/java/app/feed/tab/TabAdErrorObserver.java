/*
 * Has the ad tab fragment recompute its error view visibility whenever a non-null throwable is
 * emitted; null emissions are ignored.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import androidx.lifecycle.Observer;

public final class TabAdErrorObserver implements Observer<Object> {
    public final FeedTabAdFragment fragment;

    public TabAdErrorObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void onChanged(Object o) {
        Throwable th = (Throwable) o;
        if (th != null) {
            this.fragment.updateErrorViewVisibility();
        }
    }
}
