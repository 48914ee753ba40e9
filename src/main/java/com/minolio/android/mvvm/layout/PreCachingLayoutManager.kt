/*
 * Lays out items beyond the visible area on both sides so that they are bound before they scroll
 * in. The amount is extraLayoutSpacePixels when positive and 600 pixels otherwise, and both hooks
 * return the same figure.
 */
package com.minolio.android.mvvm.layout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingLayoutManager : LinearLayoutManager {

    /**
     * Any value of 0 or below selects 600. bindLayoutManager sets the screen height, so 1920 lays
     * out 1920 px past each edge.
     */
    var extraLayoutSpacePixels = -1

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Index 0 is the space before the start edge and index 1 the space after the end edge; both
     * get the same amount.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extraLayoutSpaceSize = extraLayoutSpacePixels
        if (extraLayoutSpaceSize > 0) {
            extraLayoutSpace[0] = extraLayoutSpaceSize
            extraLayoutSpace[1] = extraLayoutSpaceSize
        } else {
            extraLayoutSpace[0] = 600
            extraLayoutSpace[1] = 600
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int = if (extraLayoutSpacePixels > 0) extraLayoutSpacePixels else 600

}
