/*
 * Before each draw pass of the observed view tree, asks the feed entry view to update its
 * impression state; returning true lets the draw go ahead.
 */
package app.feed.impression;

import android.view.ViewTreeObserver;

import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedEntryView;

public final class FeedEntryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FeedEntryView feedEntryView;

    @Override
    public final boolean onPreDraw() {
        this.feedEntryView.updateImpression();
        return true;
    }

    public FeedEntryPreDrawListener(FeedEntryView feedEntryView) {
        this.feedEntryView = feedEntryView;
    }
}
