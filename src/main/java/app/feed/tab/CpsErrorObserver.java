/*
 * Reacts to ad errors on the CPS tab by having the fragment recompute its error view visibility;
 * null emissions are ignored and change nothing.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import androidx.lifecycle.Observer;

public final class CpsErrorObserver implements Observer<Object> {
    public final FeedTabCpsFragment fragment;

    public CpsErrorObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void onChanged(Object o) {
        AdError adError = (AdError) o;
        if (adError != null) {
            this.fragment.updateErrorViewVisibility();
        }
    }
}
