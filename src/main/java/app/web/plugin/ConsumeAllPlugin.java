/*
 * A UrlPlugin whose canHandle always returns false, so PluginWebViewClient never calls its handle.
 */
package app.web.plugin;

import android.webkit.WebView;

public final class ConsumeAllPlugin extends UrlPlugin {
    @Override
    public boolean canHandle(String url) {
        return false;
    }

    @Override
    public boolean handle(WebView webView, String url, Object extra) {
        return true;
    }
}
