/*
 * Click handler that logs the close tap and finishes the activity it was given, which ends that
 * screen.
 */
package app.feed.toolbar;

import android.app.Activity;
import android.view.View;

import app.util.AppLog;

public final class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLog.logger.debug("aaa", "click close");
        activity.finish();
    }
}
