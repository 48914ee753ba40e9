package app.dialog;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.push.notification.TmsLog;

import com.tms.sdk.DefaultDialog;

/**
 * Handles page events for the dialog's web view. When a page finishes, it shows the web view in
 * place of the progress bar and flushes cookies to storage. Navigation requests and load errors
 * are only logged, and returning true from shouldOverrideUrlLoading stops the web view from
 * following any link itself.
 */
public class DialogWebViewClient extends WebViewClient {
    public final DefaultDialog dialog;

    public DialogWebViewClient(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);

        // This is the same swap DialogChromeClient makes at full progress; whichever callback
        // fires first reveals the page.
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.progressBar.setVisibility(View.GONE);
                dialog.webView.setVisibility(View.VISIBLE);
            }
        });
        // flush writes the in-memory cookies to persistent storage, so they outlive this process.
        CookieManager.getInstance().flush();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        TmsLog.info("webview shouldOverrideUrlLoading() url : " + url);

        // True tells the web view the load is handled here, so a followed link never navigates.
        return true;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        TmsLog.info("webView onReceivedHttpError()");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        TmsLog.info("webView onReceivedError()");
    }
}
