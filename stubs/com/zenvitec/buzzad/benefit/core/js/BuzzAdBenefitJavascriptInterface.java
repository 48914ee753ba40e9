/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.js;

import android.webkit.WebView;

/** The ad library's page bridge; the stand-in offers the page no calls. */
public class BuzzAdBenefitJavascriptInterface {
    public final WebView webView;

    public BuzzAdBenefitJavascriptInterface(WebView webView) {
        this.webView = webView;
    }
}
