/*
 * WebViewClient that offers each url the page navigates to to a list of UrlPlugin objects before
 * deciding whether the WebView loads it. Plugins are tried in list order. If none handles the url,
 * the optional WebViewListener decides. Page start and finish events are passed to that listener
 * before the default handling runs.
 */
package app.web.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppLog;

import java.util.Iterator;
import java.util.Vector;

public final class PluginWebViewClient extends WebViewClient {
    public WebViewConfig helper;
    public WebViewListener listener;
    /**
     * Vector keeps the plugin order set in the constructor, and that order decides which plugin
     * sees a url first.
     */
    public final Vector<UrlPlugin> plugins = new Vector<>();

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        // Only logs when the history has nothing to go back to.
        if (!webView.canGoBack()) {
            AppLog.logger.debug("aaa", "Back but no histoty");
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The listener runs before super, and a null listener is skipped.
        WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onPageFinished(webView, url);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        WebViewListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onPageStarted(webView, url, bitmap);
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean isEmpty = TextUtils.isEmpty(url);
        boolean handled = false;
        // An empty url returns false, so the WebView handles it itself.
        if (isEmpty) {
            return false;
        }
        StringBuffer stringBuffer = new StringBuffer(url);
        WebView pluginView = webView;
        String pluginUrl = stringBuffer.toString();
        Iterator<UrlPlugin> it = this.plugins.iterator();
        // The first plugin that accepts the url and handles it wins
        while (it.hasNext()) {
            UrlPlugin next = it.next();
            if (next.canHandle(pluginUrl)) {
                WebView targetView = pluginView;
                // A plugin that accepts a url but returns false from handle lets later plugins try
                // it.
                handled = next.handle(targetView, pluginUrl, null);
                if (handled) {
                    break;
                }
            }
        }
        if (!handled) {
            WebViewListener webViewListener = this.listener;
            if (webViewListener != null) {
                // Returning true stops the WebView from loading the url, and returning false lets
                // the load go ahead.
                return webViewListener.shouldOverrideUrl(webView, url);
            }
            return false;
        }
        return handled;
    }

    public PluginWebViewClient(Context context, WebViewListener webViewListener) {
        this.listener = webViewListener;
        this.plugins.add(new IntentUrlPlugin());
        this.plugins.add(new ExternalLinkWebViewClient());
        this.plugins.add(new ConsumeAllPlugin());
        this.helper = new WebViewConfig(context);
    }
}
