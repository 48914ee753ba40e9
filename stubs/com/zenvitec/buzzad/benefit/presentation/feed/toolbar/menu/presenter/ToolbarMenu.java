/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a toolbar menu
 * item: its layout and its badge. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout;

public interface ToolbarMenu {
    MenuLayout getLayout();
    void updateNotificationBadge();
}
