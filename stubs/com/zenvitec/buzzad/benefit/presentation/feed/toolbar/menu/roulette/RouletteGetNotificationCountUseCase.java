/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the roulette item's
 * badge count: the stand-in has no roulette, so there are no spins waiting.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase;

import io.reactivex.Single;

public class RouletteGetNotificationCountUseCase implements GetNotificationCountUseCase {
    @Override public Single<Integer> execute() { return Single.just(0); }
}
