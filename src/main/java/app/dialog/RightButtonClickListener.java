/*
 * On a right-button click, broadcasts the dialog's intent extras, with a stored or default action,
 * to a receiver class named in stored settings, then closes the dialog.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.push.notification.TmsLog;

import com.tms.sdk.DefaultDialog;

public class RightButtonClickListener implements View.OnClickListener {

    public final DefaultDialog dialog;

    public RightButtonClickListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String action = TmsUtils.getValue(dialog.getApplicationContext(), "rightButtonClickListenerAction");
        if (TextUtils.isEmpty(action))
            action = "sdk.defaultdialog.click.right";
        String receiver = TmsUtils.getValue(dialog.getApplicationContext(), "rightButtonClickListenerReceiver");

        // A receiver name that does not load as a class is only logged, and the dialog still
        // finishes below.
        try {
            Class<?> c = Class.forName(receiver);
            Intent i = new Intent(dialog.getApplicationContext(), c).putExtras(dialog.getIntent().getExtras());
            i.setAction(action);

            dialog.sendBroadcast(i);
        } catch (ClassNotFoundException e) {
            TmsLog.info("DefaultDialg right button click listener is not set or cannot found (" + receiver + ")");
        }

        dialog.finish();
    }
}
