/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what builds a
 * toolbar menu item (null when it is not offered). Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu;

public interface ToolbarMenuFactory {
    ToolbarMenu create(Context context, MenuType type);
}
