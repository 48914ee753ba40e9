/*
 * A ViewPager2 page callback that overrides nothing and ignores the tracker it is given.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

public final class EmptyPageCallback extends ViewPager2.OnPageChangeCallback {

    public EmptyPageCallback(PageScrollTracker tracker) {
    }
}
