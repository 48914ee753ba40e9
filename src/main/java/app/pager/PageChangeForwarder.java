package app.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that forwards scroll events to the {@link PageScrollTracker}.
 */
public final class PageChangeForwarder implements ViewPager.j_2 {

    public final PageScrollTracker tracker;

    public PageChangeForwarder(PageScrollTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Only this callback reaches the tracker. The other two page-change callbacks are ignored.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        tracker.trackScroll(position, positionOffset);
    }

    @Override
    public void c(int position) {
    }

    @Override
    public void b(int state) {
    }
}
