package app.feed.tab;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import e.q.r;
import j.s.c.j_2;

public final class CpsLoadingObserver<T> implements r {
    public final FeedTabCpsFragment fragment;

    public CpsLoadingObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void a(Object o) {
        Boolean bool = (Boolean) o;
        // Only Boolean.TRUE means loading; null or false count as not loading.
        boolean loading = j_2.a(bool, Boolean.valueOf(true));
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = loading ? 0 : 8;
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R.id.feedLoadingView);
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
        // While loading, the error frame is hidden and the error check is skipped. It runs only
        // once loading ends.
        if (loading) {
            FrameLayout frameLayout = (FrameLayout) this.fragment._$_findCachedViewById(R.id.feedErrorViewFrame);
            if (frameLayout != null) {
                frameLayout.setVisibility(8);
            }
            return;
        }
        FeedTabCpsFragment._access$updateErrorViewVisibility(this.fragment);
    }
}
