package app.dialog.rx;

import android.content.DialogInterface;
import android.os.Looper;

import e.b.c.e_2;
import h.b.a.f0;
import h.c.m_2;
import h.c.q;
import h.c.x.a;

/**
 * DIALOG事件被观察的被观察者
 *
 */
public final class DialogResultObservable extends m_2<DialogEvent> {
    /**
     * Each subscription emits one DialogEvent and then completes.
     */
    public final e_2 dialog;

    public DialogResultObservable(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void n(q<? super DialogEvent> observer) {
        // Subscribing off the main thread fails at once and attaches no listeners.
        if (!checkMainThread(observer)) {
            return;
        }

        DialogResultListener listener = new DialogResultListener(dialog, observer);
        // The observer gets its disposable before any listener is attached, so no event can come
        // first.
        observer.onSubscribe(listener);

        dialog.f(DialogInterface.BUTTON_NEGATIVE, dialog.d(DialogInterface.BUTTON_NEGATIVE).getText(), listener);
        dialog.f(DialogInterface.BUTTON_NEUTRAL, dialog.d(DialogInterface.BUTTON_NEUTRAL).getText(), listener);
        dialog.f(DialogInterface.BUTTON_POSITIVE, dialog.d(DialogInterface.BUTTON_POSITIVE).getText(), listener);
        // Forces cancel and outside-touch on so that CANCEL and DISMISS events can occur. This
        // overrides earlier settings.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(listener);
        dialog.setOnDismissListener(listener);
    }

    private boolean checkMainThread(q<?> observer) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!mainThread) {
            // Rx requires onSubscribe before onError, even when failing immediately.
            observer.onSubscribe(f0.e());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
        }
        return mainThread;
    }

    /**
     * A single listener serves all three buttons plus cancel and dismiss. Each callback checks
     * isDisposed so nothing is emitted after disposal.
     */
    public static final class DialogResultListener extends a implements DialogInterface.OnClickListener,
            DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
        public final e_2 dialog;
        public final q<? super DialogEvent> observer;

        public DialogResultListener(e_2 dialog, q<? super DialogEvent> observer) {
            this.dialog = dialog;
            this.observer = observer;
        }

        @Override
        public void a() {
            dialog.f(DialogInterface.BUTTON_NEGATIVE, dialog.d(DialogInterface.BUTTON_NEGATIVE).getText(), null);
            dialog.f(DialogInterface.BUTTON_NEUTRAL, dialog.d(DialogInterface.BUTTON_NEUTRAL).getText(), null);
            dialog.f(DialogInterface.BUTTON_POSITIVE, dialog.d(DialogInterface.BUTTON_POSITIVE).getText(), null);
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (!isDisposed()) {
                observer.c(new DialogResult(dialog, DialogEvent.DialogAction.CANCEL));
                observer.onComplete();
            }
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (!isDisposed()) {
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
                observer.c(new DialogResult(dialog, action));
                observer.onComplete();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (!isDisposed()) {
                observer.c(new DialogResult(dialog, DialogEvent.DialogAction.DISMISS));
                observer.onComplete();
            }
        }
    }
}
