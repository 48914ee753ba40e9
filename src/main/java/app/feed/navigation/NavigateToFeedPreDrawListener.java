/*
 * Pre-draw hook for the navigate-to-feed layout that calls updateImpression only while the
 * layout's impressed flag is still false, and always returns true so drawing continues.
 */
package app.feed.navigation;

import android.view.ViewTreeObserver;

import com.zenvitec.buzzad.benefit.presentation.feed.navigation.NavigateToFeedLayout;

public final class NavigateToFeedPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NavigateToFeedLayout layout;

    @Override
    public final boolean onPreDraw() {
        if (!this.layout.impressed) {
            this.layout.updateImpression();
        }
        return true;
    }

    public NavigateToFeedPreDrawListener(NavigateToFeedLayout navigateToFeedLayout) {
        this.layout = navigateToFeedLayout;
    }
}
