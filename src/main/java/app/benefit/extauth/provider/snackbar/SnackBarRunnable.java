/*
 * Runnable that shows the manager's pending snackbar message on its weakly held view, then resets
 * the point history snackbar state.
 */
package app.benefit.extauth.provider.snackbar;

import android.view.View;

import com.zenvitec.buzzad.benefit.extauth.provider.SnackBarManager;

import java.lang.ref.WeakReference;

public final class SnackBarRunnable implements Runnable {
    public final SnackBarManager manager;

    public SnackBarRunnable(SnackBarManager snackBarManager) {
        this.manager = snackBarManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeakReference weakReference = this.manager.snackBarViewReference;
        String str = this.manager.snackBarMessage;
        // Skips silently when the view has been garbage-collected or no message is set, and the
        // snackbar state is then not reset.
        if ((weakReference != null ? (View) weakReference.get() : null) != null && str != null) {
            this.manager.showSnackBar((View) weakReference.get(), str);
            this.manager.resetPointHistorySnackBar();
        }
    }
}
