/*
 * Base for observable view models that follow a Lifecycle. Once the model is registered as an
 * observer, each annotated hook runs on its matching event, subclasses override the hooks they
 * need, and onDestroy clears the shared disposables.
 */
package com.minolio.android.mvvm.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.viewmodel.ObservableViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class LifecycleObservableArrayListViewModel : ObservableViewModel(), LifecycleObserver {

    /**
     * Disposables that this ViewModel collects during its lifecycle; they are disposed in onDestroy.
     */
    val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {}

    /**
     * Overrides must call super, or subscriptions held in disposables outlive the owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        disposables.clear()
    }
}
