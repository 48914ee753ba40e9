/*
 * Shows a message detail page in a WebView. onCreate enables cookies, tags the user agent,
 * installs the client, chrome handler and JS bridges, then loads the intent's extra_url. It also
 * subscribes to the view model's commandSubject so later URLs load into the same view. JavaScript
 * alert and confirm become app dialogs through showAlert, and JsResultCallback settles the pending
 * JsResult.
 */
package com.alroro.app.ui.tms

import android.graphics.Bitmap
import android.text.TextUtils
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.databinding.InAppWebViewBindingBase
import app.dialog.rx.DialogEvent
import app.membership.addDisposable
import app.membership.showAlertDialog
import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.util.AppLog
import app.viewmodel.ViewModel
import app.web.plugin.JsBridge
import app.web.plugin.PluginWebViewClient
import app.web.plugin.WebViewListener
import app.web.plugin.WebViewTweak
import com.zenvitec.buzzad.benefit.core.js.BuzzAdBenefitJavascriptInterface
import com.alroro.app.R
import com.alroro.app.viewmodel.tms.TmsMsgDetailViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Provider

class TmsMsgDetailActivity : InjectableBindingActivity<ViewModel, ViewDataBinding>() {
    @Inject lateinit var provider: Provider<TmsMsgDetailViewModel>

    override val layoutId: Int
        get() = R.layout.activity_tms_msg_detail

    override fun createViewModel(): ViewModel {
        return provider.get()
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        AppLog.debug(DEBUG_TAG, "onCreate()")

        val intent = intent
        // Without an intent or an extra_url, nothing is configured or loaded, but the command
        // subscription below is still made.
        if ( intent != null  ) {

            val extraUrl = intent.getStringExtra("extra_url")

            if (extraUrl != null) {
                (binding as InAppWebViewBindingBase).tmsMsgDetailWebview.let {
                    CookieManager.getInstance().apply {
                        setAcceptCookie(true)
                        // Third-party cookies are allowed per WebView, so the call names the view
                        // being set up.
                        setAcceptThirdPartyCookies((binding as InAppWebViewBindingBase).tmsMsgDetailWebview, true)
                    }

                    it.settings.apply {
                        // Appends a fixed app marker directly after the WebView's default user
                        // agent string.
                        userAgentString = "${userAgentString}CloudMberApp/Android 1.0.3"
                    }
                    it.webViewClient = PluginWebViewClient(this, WebViewCallback())
                    it.webChromeClient = ChromeEventHandler()

                    // Pages reach this bridge as interface and the ad bridge as
                    // BuzzAdBenefitNative. Both are added before loadUrl so the first page already
                    // sees them.
                    val jsInterface = JsBridge(provider.get())

                    it.addJavascriptInterface(jsInterface, "interface")
                    //버즈빌 JsBridge
                    it.addJavascriptInterface(BuzzAdBenefitJavascriptInterface(it), "BuzzAdBenefitNative")

                    // If WebViewTweak.instance is null, no extra tweaks are applied.
                    WebViewTweak.instance?.apply(it)

                    it.loadUrl(extraUrl)
                }
            }
        }

        // The URL is delivered on the main thread because WebView methods must be called from the
        // UI thread.
        disposables.addDisposable(provider.get().commandSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { url ->
                    AppLog.debug(DEBUG_TAG, "responseCallBack()  url: $url ")
                    (binding as InAppWebViewBindingBase).tmsMsgDetailWebview.let {
                        it.loadUrl(url)
                    }
                })

    }

    inner class ChromeEventHandler : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            callback?.invoke(origin, true, false)
        }

        /**
         * Returning true tells the WebView the app shows its own dialog. The page's script then
         * waits until the JsResult is confirmed or cancelled.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            showAlert(message, R.string.confirm, null, result)
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // This also passes a cancel button, so the page's confirm() gets true only for the
            // positive button.
            showAlert(message, R.string.confirm, R.string.cancel, result)
            return true
        }
    }

    /**
     * Adds the dialog subscription to disposables and always returns true. The JsResult is settled
     * only when the dialog emits an event.
     */
    fun showAlert(message: String?, positiveId: Int?, negativeId: Int?, result: JsResult?): Boolean {

        disposables.addDisposable(
                navigator
                        .showAlertDialog(message = message, negativeId = negativeId, positiveId = positiveId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(JsResultCallback<Any?>(result)))

        return true
    }




    companion object{
        private const val DEBUG_TAG = "aaa"
    }

    inner class WebViewCallback : WebViewListener {
        override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
            // An empty URL returns false and is not loaded here. Any other URL loads into the same
            // view and is reported as handled.
            if ( TextUtils.isEmpty(url) ) return false
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        }
        override fun onPageFinished(view: WebView, url: String) {
            // Writes cookies set during the page load to persistent storage.
            CookieManager.getInstance().flush()
        }
    }

    // Confirms the JS dialog on the positive button, cancels it otherwise
    class JsResultCallback<T>(private val result: JsResult?) : Consumer<T> {
        override fun accept(t: T) {
            // The cast requires every item emitted by showAlertDialog to be a DialogEvent.
            if ((t as DialogEvent).action() == DialogEvent.DialogAction.BUTTON_POSITIVE) {
                result?.confirm()
            } else {
                result?.cancel()
            }
        }
    }
}
