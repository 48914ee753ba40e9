/*
 * Base for view models that follow a Lifecycle: once the model is registered as an observer, each
 * annotated hook runs on its matching event, and onDestroy clears the disposables. It mirrors
 * LifecycleObservableArrayListViewModel but implements the ViewModel interface instead of
 * extending ObservableViewModel.
 */
package com.minolio.android.mvvm.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.viewmodel.ViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.NoSuchPaddingException
import kotlin.Throws

open class LifecycleViewModel : ViewModel, LifecycleObserver {

    /**
     * Disposables that this ViewModel collects during its lifecycle; they are disposed in onDestroy.
     */
    @JvmField val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class, CertificateException::class, NoSuchPaddingException::class)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        disposables.clear()
    }
}
