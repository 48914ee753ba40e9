package app.dialog.rx;

import android.app.Activity;

import e.b.c.e_2;
import h.c.b0.e.d.g_2;
import h.c.m_2;

import java.util.Objects;

public final class DialogRx {

    /**
     * 观察dialog 的被观察者
     */
    public static m_2<DialogEvent> observeDialog(Activity activity, e_2 dialog) {
        // Only the activity is checked here; a null dialog fails later when an event is built.
        Objects.requireNonNull(activity, "activity == null");
        m_2<DialogEvent> observable = new DialogResultObservable(dialog).o(h.c.x.b.a.a());
        // The observable needs the main thread, while showing goes through the activity's UI
        // thread.
        DialogShowConsumer showConsumer = new DialogShowConsumer(activity, dialog);
        h.c.a0.a onDispose = h.c.b0.b.a.c;
        return new g_2<>(observable, showConsumer, onDispose);
    }

}
