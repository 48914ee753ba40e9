package com.alroro.app.inappwebview

import android.webkit.DownloadListener

/**
 * Written from its one caller, InAppBaseWebView, which keeps it as its default download listener
 * but never installs it: it only holds the web view and starts no download.
 */
class PluginDownloadListener(val webView: InAppBaseWebView) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?,
                                 mimetype: String?, contentLength: Long) {
    }
}
