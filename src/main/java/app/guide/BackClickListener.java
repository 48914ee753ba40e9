/*
 * Click handler for the back icon: it logs the tap and passes it on to onWebBackIconClick of the
 * MainActivity given at construction.
 */
package app.guide;

import android.view.View;

import app.util.AppLog;

import com.alroro.app.ui.main.MainActivity;

public final class BackClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public BackClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AppLog.logger.debug("aaa", "ivBack");
        MainActivity mainActivity = activity;

        mainActivity.onWebBackIconClick();
    }
}
