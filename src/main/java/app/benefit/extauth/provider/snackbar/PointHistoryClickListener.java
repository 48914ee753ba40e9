/*
 * Click handler that opens the point history screen through the snackbar manager, but only when
 * the manager reports a logged-in user; otherwise the click does nothing.
 */
package app.benefit.extauth.provider.snackbar;

import android.view.View;

import com.zenvitec.buzzad.benefit.extauth.provider.SnackBarManager;

public final class PointHistoryClickListener implements View.OnClickListener {
    public final SnackBarManager manager;

    public PointHistoryClickListener(SnackBarManager snackBarManager) {
        this.manager = snackBarManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.manager.isLoggedIn()) {
            this.manager.openPointHistory();
        }
    }
}
