/*
 * Exposes postMessage to page JavaScript through @JavascriptInterface. Each call is logged and its
 * three strings are passed to the listener. The WebView runs such calls on a background thread,
 * not the main thread.
 */
package app.web.plugin;

import android.webkit.JavascriptInterface;

import app.util.AppLog;

public final class JsBridge {
    public final JsCallbackListener listener;

    @JavascriptInterface
    public final void postMessage(String callbackId, String command, String args) {
        AppLog.logger.debug("aaa", "id : " + callbackId + ", command : " + command + ", args : " + args);
        this.listener.onMessage(callbackId, command, args);
    }

    public JsBridge(JsCallbackListener jsCallbackListener) {
        this.listener = jsCallbackListener;
    }

    /**
     * Implementations receive the callback id, the command and the raw args string.
     */
    public interface JsCallbackListener {
        void onMessage(String callbackId, String command, String args);
    }
}
