/*
 * Base view for a toolbar menu item. On construction it inflates the shared item layout, sets and
 * optionally tints the icon, and adds the result as its child. Subclasses decide how a count is
 * shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zenvitec.buzzad.benefit.presentation.feed.R

abstract class MenuLayout(
        context: Context,
        iconResId: Int,
        tintColor: Int? = null
) : RelativeLayout(context) {
    companion object {
        /**
         * Zero works as "hide" because the subclasses show a badge only for counts above zero.
         */
        const val HIDE_BADGE_COUNT = 0
        const val SHOW_BADGE_COUNT = 1
    }

    init {
        val layout = View.inflate(context, R.layout.bz_view_feed_toolbar_menu_item, null)
        val menuIcon = layout.findViewById<ImageView>(R.id.menuIcon)
        menuIcon.setImageResource(iconResId)

        tintColor?.let {
            menuIcon.imageTintList = ColorStateList.valueOf(tintColor)
        }
        addView(layout)
    }

    abstract fun updateNotificationBadge(count: Int)
}
