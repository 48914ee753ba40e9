/*
 * Shows a numeric badge. Counts from 1 to 9 appear as text, counts above 9 switch to a separate
 * nine-plus image, and zero or less hides the whole badge group.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvitec.buzzad.benefit.presentation.feed.R

class NumberNotificationMenuLayout(
        context: Context,
        val iconResId: Int,
        val tintColor: Int?
) : MenuLayout(context, iconResId, tintColor) {

    override fun updateNotificationBadge(count: Int) {
        if (count > 0) {
            findViewById<LinearLayout>(R.id.countNotificationBadgeLayout).visibility = View.VISIBLE
            // For example, 12 shows the nine-plus image and hides the text, while 9 shows the text
            // "9".
            if (count > 9) {
                findViewById<ImageView>(R.id.countNotificationBadgeNinePlus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.countNotificationBadge).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.countNotificationBadgeNinePlus).visibility = View.GONE
                findViewById<TextView>(R.id.countNotificationBadge).visibility = View.VISIBLE
                findViewById<TextView>(R.id.countNotificationBadge).text = count.toString()
            }
        } else {
            // Only the outer group is hidden here. The inner views keep their last visibility
            // until the next positive count resets them.
            findViewById<LinearLayout>(R.id.countNotificationBadgeLayout).visibility = View.GONE
        }
    }
}
