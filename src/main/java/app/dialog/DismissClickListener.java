/*
 * Click listener that closes the dialog activity, whichever view was clicked.
 */
package app.dialog;

import android.view.View;

import com.tms.sdk.DefaultDialog;

public class DismissClickListener implements View.OnClickListener {

    public final DefaultDialog dialog;

    public DismissClickListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
