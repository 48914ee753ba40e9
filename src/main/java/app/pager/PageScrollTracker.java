package app.pager;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Turns raw pager scroll positions into a pair of neighbouring pages and the offset between them,
 * and reports the pages that are no longer part of that pair.
 *
 * <p>{@link #leftPosition} holds the last left page and {@link #rightPosition} the last right page.
 */
public abstract class PageScrollTracker {

    public int leftPosition = -1;

    public int rightPosition = -1;

    public abstract int getPageCount();

    public abstract void onPageOffset(int leftPage, int rightPage, float rightRelativeOffset);

    public abstract void onPageInactive(int index);

    public final void trackScroll(int currentRawPage, float currentRawOffset) {
        // Example: position 2 at offset 0.25 gives 2.25, which is pages 2 and 3 at offset 0.25.
        float rawIndex = currentRawPage + currentRawOffset;

        float maxRawIndex = getPageCount() - 1;

        // A position exactly on the last page is nudged just below it. With 5 pages, 4.0 becomes
        // 3.9999, which is pages 3 and 4 at an offset near 1.
        float checkRawIndex = rawIndex == maxRawIndex ? maxRawIndex - 0.0001f : rawIndex;
        int leftPage = (int) checkRawIndex;
        int rightPage = leftPage + 1;

        // Do not allow out-of-bounds page indices.
        if (rightPage > maxRawIndex || leftPage == -1) return;

        float rightRelativeOffset = checkRawIndex % 1;

        onPageOffset(leftPage, rightPage, rightRelativeOffset);

        if (leftPosition != -1) { // We've tracked scroll position at least once.

            // Disable views that will no longer be visible on the screen.
            if (leftPage > leftPosition) { // Scrolled right
                for (int i : RangesKt.until(leftPosition, leftPage)) onPageInactive(i);
            }

            if (rightPage < rightPosition) { // Scrolled left

                // The previous right page and all pages after the new right page
                // up to it must be turned off.
                onPageInactive(rightPosition);
                for (int i : new IntRange(rightPage + 1, rightPosition)) onPageInactive(i);
            }
        }

        // Updated only after a valid pair, so the early return keeps the previous pair.
        leftPosition = leftPage;
        rightPosition = rightPage;
    }
}
