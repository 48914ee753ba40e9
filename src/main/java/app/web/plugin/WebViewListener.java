/*
 * Callbacks that PluginWebViewClient forwards page start, page finish and unhandled url decisions
 * to.
 */
package app.web.plugin;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener {
    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    boolean shouldOverrideUrl(WebView webView, String url);
}
