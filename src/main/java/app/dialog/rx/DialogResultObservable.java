/*
 * Turns one AlertDialog interaction into an Observable that emits a single DialogEvent and then
 * completes. subscribeActual runs only on the main thread and installs one DialogResultListener as
 * the dialog's button click, cancel and dismiss listener. The first of those callbacks emits the
 * matching action, completes the observer and disposes the listener. Disposing puts null listeners
 * back on the dialog.
 */
package app.dialog.rx;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

/**
 * DIALOG事件被观察的被观察者
 *
 */
public final class DialogResultObservable extends Observable<DialogEvent> {
    public final AlertDialog dialog;

    public DialogResultObservable(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void subscribeActual(Observer<? super DialogEvent> observer) {
        if (!checkMainThread(observer)) {
            return;
        }

        DialogResultListener listener = new DialogResultListener(dialog, observer);
        // The listener doubles as the Disposable, so disposing the subscription runs its onDispose
        // and detaches it from the dialog.
        observer.onSubscribe(listener);

        // Each getButton result is dereferenced to keep the button's current text, so the dialog
        // must already be created (shown) when this runs; only the click listener changes.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText(), listener);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText(), listener);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText(), listener);
        // Back press and outside touch are forced to cancel the dialog so that CANCEL can be
        // observed; onDispose does not restore these flags.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(listener);
        dialog.setOnDismissListener(listener);
    }

    private boolean checkMainThread(Observer<?> observer) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!mainThread) {
            // The Observer contract requires onSubscribe before onError, so an empty disposable is
            // sent first, then an error naming the current thread.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
        }
        return mainThread;
    }

    /**
     * One object serves all three listener roles; MainThreadDisposable runs onDispose once, on the
     * main thread.
     */
    public static final class DialogResultListener extends MainThreadDisposable implements DialogInterface.OnClickListener,
            DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
        public final AlertDialog dialog;
        public final Observer<? super DialogEvent> observer;

        public DialogResultListener(AlertDialog dialog, Observer<? super DialogEvent> observer) {
            this.dialog = dialog;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // The null casts pick the OnClickListener overload of setButton, and the text is
            // re-read so that only the listener is cleared.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText(), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText(), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText(), (DialogInterface.OnClickListener) null);
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // The first callback of any kind wins: it emits, completes and disposes, so a later
            // dismiss, cancel or click for the same dialog is dropped by this check.
            if (!isDisposed()) {
                observer.onNext(new DialogResult(dialog, DialogEvent.DialogAction.CANCEL));
                observer.onComplete();
                dispose();
            }
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (!isDisposed()) {
                // NONE is the fallback for any which value other than the three button constants.
                DialogEvent.DialogAction action = DialogEvent.DialogAction.NONE;
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        action = DialogEvent.DialogAction.BUTTON_POSITIVE;
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        action = DialogEvent.DialogAction.BUTTON_NEUTRAL;
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        action = DialogEvent.DialogAction.BUTTON_NEGATIVE;
                        break;
                    default:
                        break;
                }
                observer.onNext(new DialogResult(dialog, action));
                observer.onComplete();
                dispose();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (!isDisposed()) {
                observer.onNext(new DialogResult(dialog, DialogEvent.DialogAction.DISMISS));
                observer.onComplete();
                dispose();
            }
        }
    }
}
