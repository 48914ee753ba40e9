/*
 * On a left-button click, sends the dialog's intent extras as a broadcast to a receiver class
 * named in stored settings, then closes the dialog. Both the action and the receiver class name
 * come from TmsUtils.getValue, and an empty action falls back to a fixed default.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.push.notification.TmsLog;

import com.tms.sdk.DefaultDialog;

public class LeftButtonClickListener implements View.OnClickListener {

    public final DefaultDialog dialog;

    public LeftButtonClickListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String action = TmsUtils.getValue(dialog.getApplicationContext(), "leftButtonClickListenerAction");
        if (TextUtils.isEmpty(action))
            action = "sdk.defaultdialog.click.left";

        String receiver = TmsUtils.getValue(dialog.getApplicationContext(), "leftButtonClickListenerReceiver");
        // An empty receiver name skips the broadcast, and a name that does not load as a class is
        // only logged; the dialog closes in every case.
        if (!TextUtils.isEmpty(receiver)) {
            try {
                Class<?> c = Class.forName(receiver);
                // The explicit component targets that one class and carries every extra the dialog
                // was started with.
                Intent i = new Intent(dialog.getApplicationContext(), c).putExtras(dialog.getIntent().getExtras());
                i.setAction(action);
                dialog.sendBroadcast(i);
            } catch (ClassNotFoundException e) {
                TmsLog.info("DefaultDialg left button click listener is not set or cannot found (" + receiver + ")");
            }
        }

        dialog.finish();
    }
}
