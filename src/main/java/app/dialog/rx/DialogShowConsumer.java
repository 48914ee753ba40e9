package app.dialog.rx;

import android.app.Activity;

import e.b.c.e_2;
import h.c.a0.f_2;
import h.c.y.b_2;

/**
 * 显示dialog
 *
 */
public final class DialogShowConsumer implements f_2<b_2> {

    public final Activity activity;

    public final e_2 dialog;

    public DialogShowConsumer(Activity activity, e_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void b(b_2 d) {
        // The argument is ignored, and the dialog is always shown on the activity's UI thread.
        activity.runOnUiThread(dialog::show);
    }
}
