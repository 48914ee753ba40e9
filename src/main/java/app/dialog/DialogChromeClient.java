/*
 * Watches the dialog web view's load progress and, once it reaches 100, hides the progress bar and
 * shows the web view.
 */
package app.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tms.sdk.DefaultDialog;

public class DialogChromeClient extends WebChromeClient {
    public final DefaultDialog dialog;

    public DialogChromeClient(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Values below 100 change nothing; runOnUiThread runs the swap at once when already on the
        // UI thread, otherwise posts it there.
        if (newProgress >= 100) {
            dialog.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.progressBar.setVisibility(View.GONE);
                    dialog.webView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
