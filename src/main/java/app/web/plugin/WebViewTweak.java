/*
 * One change applied to a WebView. ScrollbarFadingTweak makes the scrollbars fade while they are
 * idle.
 */
package app.web.plugin;

import android.webkit.WebView;

public abstract class WebViewTweak {
    public static WebViewTweak instance;

    public abstract void apply(WebView webView);

    public static final class ScrollbarFadingTweak extends WebViewTweak {
        @Override
        public void apply(WebView webView) {
            webView.setScrollbarFadingEnabled(true);
        }
    }
}
