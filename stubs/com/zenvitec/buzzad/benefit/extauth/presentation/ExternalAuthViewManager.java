/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what waits for the external-login
 * view to close. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation;

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase;

import io.reactivex.disposables.Disposable;

public class ExternalAuthViewManager {
    public Disposable closeDisposable;
    private final GetExternalAuthViewClosedObservableUseCase getExternalAuthViewClosedObservableUseCase = new GetExternalAuthViewClosedObservableUseCase();

    public GetExternalAuthViewClosedObservableUseCase getGetExternalAuthViewClosedObservableUseCase() {
        return getExternalAuthViewClosedObservableUseCase;
    }
}
