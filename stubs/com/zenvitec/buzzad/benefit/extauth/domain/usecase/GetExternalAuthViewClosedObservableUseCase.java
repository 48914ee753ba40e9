/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the close events of the external-login
 * view; ExternalAuthFragment posts one as it goes. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class GetExternalAuthViewClosedObservableUseCase {
    public static final PublishSubject<RxBusEventExternalAuthClosed> CLOSED = PublishSubject.create();

    public Observable<RxBusEventExternalAuthClosed> invoke() {
        return CLOSED;
    }
}
