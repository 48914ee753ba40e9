/*
 * Builds the toolbar menu item for a requested MenuType by pairing an icon layout with a
 * badge-count use case. Each supported type first asks its availability use case. Only a true
 * result yields a DefaultToolbarMenu; otherwise the caller gets null. The roulette item gets a
 * layout that can draw a numeric badge. Settings and inquiry get DefaultMenuLayout, whose badge
 * update does nothing, so their counts never show.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context

import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.DefaultToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.DefaultMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.NumberNotificationMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteCheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase

/**
 * Holds one availability check and one count source per menu type, and no other state.
 */
class FeedToolbarMenuFactory(
        private val rouletteCheckAvailabilityUseCase: RouletteCheckAvailabilityUseCase,
        private val rouletteGetNotificationBadgeCountUseCase: RouletteGetNotificationCountUseCase,
        private val settingsCheckAvailabilityUseCase: SettingsCheckAvailabilityUseCase,
        private val settingsGetNotificationBadgeCountUseCase: SettingsGetNotificationCountUseCase,
        private val inquiryCheckAvailabilityUseCase: InquiryCheckAvailabilityUseCase,
        private val inquiryGetNotificationBadgeCountUseCase: InquiryGetNotificationCountUseCase
) : ToolbarMenuFactory {

    /**
     * Availability is checked again on every call, so one type can return a menu at one time and
     * null at another. Types without a branch here also return null.
     */
    override fun create(context: Context, type: MenuType): ToolbarMenu? {
        return when (type) {
            MenuType.ROULETTE -> {
                if (rouletteCheckAvailabilityUseCase.execute()) {
                    // The null tint lets the roulette drawable keep its own colors. Its count
                    // reaches the layout only when the caller invokes updateNotificationBadge on
                    // the returned menu.
                    DefaultToolbarMenu(
                            NumberNotificationMenuLayout(context, R.drawable.bz_feed_toolbar_roulette, null),
                            rouletteGetNotificationBadgeCountUseCase
                    )
                } else {
                    null
                }
            }
            MenuType.SETTINGS -> {
                if (settingsCheckAvailabilityUseCase.execute()) {
                    // The tint color is resolved from the context once, when the menu is built,
                    // and is not updated afterwards.
                    DefaultToolbarMenu(
                            DefaultMenuLayout(context, R.drawable.bzv_ic_menu_hamburger, context.getColor(R.color.bz_text_emphasis)),
                            settingsGetNotificationBadgeCountUseCase
                    )
                } else {
                    null
                }
            }
            MenuType.INQUIRY -> {
                if (inquiryCheckAvailabilityUseCase.execute()) {
                    // This is built the same way as the settings item, with a different icon and a
                    // lighter tint.
                    DefaultToolbarMenu(
                            DefaultMenuLayout(context, R.drawable.bzv_ic_circle_question, context.getColor(R.color.bzv_gray_light)),
                            inquiryGetNotificationBadgeCountUseCase
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
