/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: whether the feed
 * toolbar offers the roulette item. The stand-in has no roulette, so it never does.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette;

public class RouletteCheckAvailabilityUseCase {
    public boolean execute() { return false; }
}
