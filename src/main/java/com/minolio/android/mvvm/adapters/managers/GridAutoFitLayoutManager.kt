/*
 * Keeps a grid's span count matched to its available size. Each layout pass checks whether the
 * width changed and, when flagged, recomputes the span count from the inner cross-axis size before
 * letting GridLayoutManager lay out the children.
 */
package com.minolio.android.mvvm.adapters.managers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutoFitLayoutManager protected constructor() : GridLayoutManager(null, 0) {

    /**
     * Setting this to true forces a recompute on the next layout; it is reset after each
     * recompute.
     */
    var needsSpanUpdate = false
    var lastWidth = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {

        val viewWidth = width
        val viewHeight = height

        // Only a width change marks the span stale, so for a horizontal grid a height change alone
        // does not.
        if (viewWidth != lastWidth) {
            needsSpanUpdate = true
            lastWidth = viewWidth
        }

        if (needsSpanUpdate) {
            val isVertical = orientation == VERTICAL
            val secondary = if (isVertical) {
                viewWidth - paddingRight - paddingLeft
            } else {
                viewHeight - paddingTop - paddingBottom
            }
            val span = secondary / 0
            // The span count never drops below one.
            spanCount = if (1 > span) 1 else span
            needsSpanUpdate = false
        }

        super.onLayoutChildren(recycler, state)
    }
}
