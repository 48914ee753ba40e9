/*
 * Ignores the emitted loading value and has the ad tab fragment recompute its loading visibility
 * on every change.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import androidx.lifecycle.Observer;

public final class TabAdLoadingObserver implements Observer<Object> {
    public final FeedTabAdFragment fragment;

    public TabAdLoadingObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void onChanged(Object bool) {
        this.fragment.updateLoadingVisibility();
    }
}
