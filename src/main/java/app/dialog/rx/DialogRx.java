/*
 * Wraps an AlertDialog in a DialogResultObservable subscribed on the main thread and shows the
 * dialog when a subscriber arrives.
 */
package app.dialog.rx;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;

public final class DialogRx {

    /**
     * 观察dialog 的被观察者
     */
    public static Observable<DialogEvent> observeDialog(Activity activity, AlertDialog dialog) {
        Objects.requireNonNull(activity, "activity == null");
        Observable<DialogEvent> observable = new DialogResultObservable(dialog).subscribeOn(AndroidSchedulers.mainThread());
        DialogShowConsumer showConsumer = new DialogShowConsumer(activity, dialog);
        // The empty dispose action means disposing never closes the dialog; only its listeners are
        // detached.
        Action onDispose = Functions.EMPTY_ACTION;
        return observable.doOnLifecycle(showConsumer, onDispose);
    }

}
