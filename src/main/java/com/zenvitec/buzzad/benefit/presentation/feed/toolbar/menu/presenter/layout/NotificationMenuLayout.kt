/*
 * Shows a plain badge for any count above zero and hides it otherwise, without displaying a
 * number. The badge view comes from the layout that MenuLayout inflates.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.zenvitec.buzzad.benefit.presentation.feed.R

class NotificationMenuLayout(
        context: Context,
        val iconResId: Int,
        val tintColor: Int?
) : MenuLayout(context, iconResId, tintColor) {

    override fun updateNotificationBadge(count: Int) {
        if (count > 0) {
            findViewById<ImageView>(R.id.notificationBadge).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.notificationBadge).visibility = View.GONE
        }
    }
}
