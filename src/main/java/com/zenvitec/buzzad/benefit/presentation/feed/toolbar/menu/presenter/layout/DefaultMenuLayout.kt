package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout

import android.content.Context

class DefaultMenuLayout @JvmOverloads constructor(
        context: Context,
        iconResId: Int,
        tintColor: Int? = null
) : MenuLayout(context, iconResId, tintColor) {

    override fun updateNotificationBadge(count: Int) {
        // do nothing because default layout do not have badge.
    }
}
