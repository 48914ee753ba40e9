/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a menu item's
 * badge count. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase;

import io.reactivex.Single;

public interface GetNotificationCountUseCase {
    Single<Integer> execute();
}
