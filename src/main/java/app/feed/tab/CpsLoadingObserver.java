/*
 * Reflects the loading flag on the CPS tab's progress bar and error frame. While loading, the
 * spinner shows and the error frame is hidden; otherwise the fragment recomputes error visibility.
 */
package app.feed.tab;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CpsLoadingObserver implements Observer<Object> {
    public final FeedTabCpsFragment fragment;

    public CpsLoadingObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        // Null and false both count as not loading, since only a value equal to Boolean true
        // matches.
        boolean loading = Intrinsics.areEqual(bool, Boolean.valueOf(true));
        // 0 and 8 are View.VISIBLE and View.GONE.
        int visibility = loading ? 0 : 8;
        ProgressBar progressBar = (ProgressBar) this.fragment.requireView().findViewById(R.id.feedLoadingView);
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
        if (loading) {
            FrameLayout frameLayout = (FrameLayout) this.fragment.requireView().findViewById(R.id.feedErrorViewFrame);
            if (frameLayout != null) {
                frameLayout.setVisibility(8);
            }
            // Returning early skips the recomputation, so the error frame stays hidden for as long
            // as loading is true.
            return;
        }
        this.fragment.updateErrorViewVisibility();
    }
}
