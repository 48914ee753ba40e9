/*
 * An extended floating action button, tinted with the primary color and given the reward icon from
 * ZenvitecTheme. It extends or shrinks depending on the scroll offset passed to it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper

import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

@Suppress("SameParameterValue")
class OptInAndShowPopButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedFloatingActionButtonStyle
) : ExtendedFloatingActionButton(
    ContextThemeWrapper(context, R.style.Theme_MaterialComponents), attrs, defStyleAttr
) {
    init {
        val zenvitecTheme: ZenvitecTheme = ZenvitecTheme()
        backgroundTintList = ColorStateList.valueOf(zenvitecTheme.getZenvitecColorPrimary(context))
        setIcon(context.getDrawable(zenvitecTheme.getZenvitecRewardIcon(context)))
    }

    /**
     * Offsets below 10 extend the button and offsets of 10 or more shrink it. The isExtended
     * checks skip calls that would change nothing. For example, 3 while shrunk extends it, and 25
     * while extended shrinks it.
     */
    fun onScroll(calculatedVerticalScrollOffset: Int) {
        if (calculatedVerticalScrollOffset < SCROLL_HIDE_THRESHOLD && !isExtended) {
            extend()
        } else if (calculatedVerticalScrollOffset >= SCROLL_HIDE_THRESHOLD && isExtended) {
            shrink()
        }
    }

    companion object {
        private const val SCROLL_HIDE_THRESHOLD = 10
    }
}
