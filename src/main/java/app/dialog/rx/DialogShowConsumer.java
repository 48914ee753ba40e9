/*
 * Shows the dialog on the activity's UI thread when a subscription starts; the Disposable passed
 * in is ignored.
 */
package app.dialog.rx;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 显示dialog
 *
 */
public final class DialogShowConsumer implements Consumer<Disposable> {

    public final Activity activity;

    public final AlertDialog dialog;

    public DialogShowConsumer(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void accept(Disposable d) {
        // runOnUiThread runs the show at once when called on the UI thread and posts it from any
        // other thread.
        activity.runOnUiThread(dialog::show);
    }
}
