/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: whether the feed
 * toolbar offers the inquiry item. The stand-in always does.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry;

public class InquiryCheckAvailabilityUseCase {
    public boolean execute() { return true; }
}
