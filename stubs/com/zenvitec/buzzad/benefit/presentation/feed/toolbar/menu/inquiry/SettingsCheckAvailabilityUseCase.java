/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: whether the feed
 * toolbar offers the settings item. The stand-in has no feed settings page, so it never does.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry;

public class SettingsCheckAvailabilityUseCase {
    public boolean execute() { return false; }
}
