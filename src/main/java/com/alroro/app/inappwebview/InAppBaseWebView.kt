/*
 * A WebView subclass that applies a fixed set of WebSettings when it is built, installs a shared
 * touch listener, and keeps its own references to the WebViewClient and WebChromeClient it is
 * given. The overridden setters store each client before passing it to WebView, so other code can
 * read the current clients back. destroy() then uses the stored client to empty its plugin list.
 */
package com.alroro.app.inappwebview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.web.plugin.FocusOnTouchListener
import app.web.plugin.PluginWebViewClient

class InAppBaseWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    var mWebViewClient: WebViewClient? = null
    var mWebChromeClient: WebChromeClient? = null
    /**
     * Built around this view but not registered here; callers must pass it to setDownloadListener
     * themselves.
     */
    val mDefaultDownloadListener: DownloadListener = PluginDownloadListener(this)
    /**
     * One shared instance, installed as this view's touch listener in init.
     */
    val mDefaultOnTouchListener: View.OnTouchListener = FocusOnTouchListener.instance

    var bIsFromAddView: Boolean = false
    var mDownloadEnable: Boolean = false

    init {
        settings?.let { settings ->
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = false
            settings.defaultTextEncodingName = "UTF-8"
            settings.setAppCacheEnabled(true)
            settings.setNeedInitialFocus(false)
            // With multiple windows supported and automatic window opening allowed, script calls
            // such as window.open go to the chrome client's onCreateWindow instead of navigating
            // this view.
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // Compatibility mode lets a secure page still load some insecure subresources, such as
            // images.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        setOnTouchListener(mDefaultOnTouchListener)
    }

    override fun clearHistory() {
        super.clearHistory()
    }

    override fun destroy() {
        super.destroy()
        // The stored client must be a PluginWebViewClient, because the cast has no type check;
        // its plugin list is emptied only after the view is destroyed.
        mWebViewClient?.run {
            (mWebViewClient as PluginWebViewClient).plugins.removeAllElements()
        }
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        this.mWebChromeClient = client
        super.setWebChromeClient(client)
    }

    override fun setWebViewClient(client: WebViewClient) {
        this.mWebViewClient = client
        super.setWebViewClient(client)
    }
}
