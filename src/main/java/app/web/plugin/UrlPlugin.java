/*
 * Base plugin that accepts no url and handles none. Subclasses override both methods.
 */
package app.web.plugin;

import android.webkit.WebView;

public class UrlPlugin {
    public boolean canHandle(String url) {
        return false;
    }

    public boolean handle(WebView webView, String url, Object extra) {
        return false;
    }
}
