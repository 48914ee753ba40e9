/*
 * Source for a Single that succeeds with true the first time the auth view closed event arrives.
 * On subscribe it subscribes to the manager's closed-event observable on the io scheduler and
 * receives events on the Android main thread. It stores that subscription in the manager's
 * closeDisposable field. Upstream errors go only to the logging consumer, so the Single does not
 * signal them.
 */
package app.benefit.extauth.view.manager;

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed;
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class AuthViewClosedSingle implements SingleOnSubscribe<Boolean> {
    public final ExternalAuthViewManager manager;

    public AuthViewClosedSingle(ExternalAuthViewManager externalAuthViewManager) {
        this.manager = externalAuthViewManager;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter<Boolean> singleEmitter) {
        // Overwrites any earlier closeDisposable without disposing it.
        this.manager.closeDisposable = this.manager.getGetExternalAuthViewClosedObservableUseCase().invoke().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusEventExternalAuthClosed>() {
            @Override
            public final void accept(RxBusEventExternalAuthClosed rxBusEventExternalAuthClosed) {
                BuzzLog.d("ExtAuthViewManager", "AuthView is detected closed");
                singleEmitter.onSuccess(true);
                // Reads the manager's field, so it disposes whichever subscription the manager
                // holds now, ending the watch after the first event.
                Disposable disposable = AuthViewClosedSingle.this.manager.closeDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }, AuthViewCloseErrorConsumer.INSTANCE);
    }
}
