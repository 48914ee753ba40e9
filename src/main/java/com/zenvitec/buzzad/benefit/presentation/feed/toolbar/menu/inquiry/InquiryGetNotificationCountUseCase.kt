/*
 * Always emits a count of zero, which DefaultToolbarMenu turns into a hidden badge for the inquiry
 * item.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

import io.reactivex.Single

class InquiryGetNotificationCountUseCase : GetNotificationCountUseCase {
    override fun execute(): Single<Int> {
        return Single.just(0)
    }
}
