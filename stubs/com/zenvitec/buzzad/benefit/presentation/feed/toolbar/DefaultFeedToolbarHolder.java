/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed screen's
 * toolbar, plain unless the app registers its own (BuzzAdBenefitConfig.feedToolbarHolderClass).
 * Menu items come from FeedToolbarMenuFactory with the library's menu use cases.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar;

import android.app.Activity;
import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteCheckAvailabilityUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;

public class DefaultFeedToolbarHolder {
    private final FeedToolbarMenuFactory menuFactory = new FeedToolbarMenuFactory(
            new RouletteCheckAvailabilityUseCase(), new RouletteGetNotificationCountUseCase(),
            new SettingsCheckAvailabilityUseCase(), new SettingsGetNotificationCountUseCase(),
            new InquiryCheckAvailabilityUseCase(), new InquiryGetNotificationCountUseCase());
    private FeedToolbar toolbar;

    public FeedToolbar getToolbar() { return toolbar; }
    public void setToolbar(FeedToolbar toolbar) { this.toolbar = toolbar; }

    public View getView(Activity activity, String unitId) {
        setToolbar(new FeedToolbar(activity));
        return getToolbar();
    }

    public void onTotalRewardUpdated(int reward) { }

    /** Adds the inquiry item when the factory offers one, and asks for its badge count. */
    protected void addInquiryMenuItemView(Activity activity) {
        ToolbarMenu menu = menuFactory.create(activity, MenuType.INQUIRY);
        if (menu != null) {
            toolbar.addMenuItemView(menu.getLayout());
            menu.updateNotificationBadge();
        }
    }
}
