/*
 * Connects a menu layout with a count source. updateNotificationBadge subscribes to the count
 * Single and pushes the result into the layout.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

class DefaultToolbarMenu(
        private val menuLayout: MenuLayout,
        private val getNotificationCountUseCase: GetNotificationCountUseCase
) : ToolbarMenu {
    override fun getLayout(): MenuLayout {
        return menuLayout
    }

    /**
     * No scheduler is set here, so the callbacks run on the thread where the Single emits. Counts
     * of zero or less, such as -3, and errors all become HIDE_BADGE_COUNT.
     */
    override fun updateNotificationBadge() {
        getNotificationCountUseCase.execute().subscribe(
                { count ->
                    if (count <= 0) {
                        menuLayout.updateNotificationBadge(MenuLayout.HIDE_BADGE_COUNT)
                    } else {
                        menuLayout.updateNotificationBadge(count)
                    }
                },
                {
                    menuLayout.updateNotificationBadge(MenuLayout.HIDE_BADGE_COUNT)
                }
        )
    }
}
