/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed toolbar's
 * menu items. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu;

public enum MenuType { ROULETTE, SETTINGS, INQUIRY }
