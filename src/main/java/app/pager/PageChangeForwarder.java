/*
 * Passes only scroll progress from a ViewPager to the tracker; page selections and scroll state
 * changes are dropped.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that forwards scroll events to the {@link PageScrollTracker}.
 */
public final class PageChangeForwarder implements ViewPager.OnPageChangeListener {

    public final PageScrollTracker tracker;

    public PageChangeForwarder(PageScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pixel offset is not passed on, because the tracker works from the page plus its
        // fraction; for example, page 2 at 0.25 becomes 2.25.
        tracker.trackScroll(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
