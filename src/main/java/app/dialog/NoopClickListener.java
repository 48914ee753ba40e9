/*
 * Click listener that accepts a dialog but keeps no reference to it and does nothing when clicked.
 */
package app.dialog;

import android.view.View;

import com.tms.sdk.DefaultDialog;

public class NoopClickListener implements View.OnClickListener {

    public NoopClickListener(DefaultDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
