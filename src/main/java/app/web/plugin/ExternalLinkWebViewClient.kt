/*
 * Sends links that a WebView should not load itself to other apps through an Intent. canHandle
 * lowercases the URL and accepts schemes that are neither web addresses nor inline ones, plus some
 * Play Store web URLs. handle picks an intent action from the scheme and starts it, swallowing any
 * failure.
 */
package app.web.plugin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.WebView
import java.util.Locale
import java.util.regex.Pattern

class ExternalLinkWebViewClient : UrlPlugin() {
    override fun canHandle(url: String): Boolean {
        var url = url
        // The first match accepts any URL that is not a web address and does not start with
        // inline, data, about, content or javascript. For example, a mailto: address returns true,
        // an https address with a path fails here, and a javascript: URL is excluded and falls
        // through.
        url = url.lowercase(Locale.US);
        // anything that is not a web or inline url is handed to an external app
        if (!Pattern.matches(
                "((https?):\\/\\/([0-9a-zA-Z-]+(:[0-9a-zA-Z-]*)?@)?[0-9a-zA-Z-]+(\\.[0-9a-zA-Z-]+)*:?[0-9]*((/|\\?)[^ \n\r]*)*)|" +
                        "(((www|WWW)\\.)[0-9a-zA-Z-]+(\\.[0-9a-zA-Z-]+)*:?[0-9]*((/|\\?)[^ \n\r]*)*)|" +
                        "(([0-9a-zA-Z-]+\\.)+(biz|com|info|name|net|org|pro|aero|asia|cat|coop|edu|gov|int|jobs|mil|mobi|museum|tel|travel|ero|gov|post|geo|" +
                        "cym|arpa|ac|ad|ae|af|ag|ai|al|am|an|ao|aq|ar|as|at|au|aw|ax|az|ba|bb|bd|be|bf|bg|bh|bi|bj|bm|bn|bo|br|bs|bt|bw|by|bz|ca|cc|cd|" +
                        "cf|cg|ch|ci|ck|cl|cm|cn|co|cr|cu|cv|cx|cy|cz|de|dj|dk|dm|do|dz|ec|ee|eg|er|es|et|eu|fi|fj|fk|fm|fo|fr|ga|gd|ge|gf|gg|gh|gi|gl|gm|gn|" +
                        "gp|gq|gr|gs|gt|gu|gwgy|hk|hm|hn|hr|ht|hu|id|ie|il|im|in|io|iq|ir|is|it|je|jm|jo|jp|ke|kg|kh|ki|km|kn|kr|kw|ky|kz|la|lb|lc|li|lk|lr|ls|" +
                        "lt|lu|lv|ly|ma|mc|me|md|mg|mh|mk|ml|mm|mn|mo|mp|mq|mr|ms|mt|mu|mv|mw|mx|mt|mz|na|nc|ne|nf|ng|ni|nl|no|np|nr|nu|nz|om|mpa|pe|pf|pg|p|" +
                        "pk|pl|pn|pr|ps|pt|pw|py|qa|re|ro|rs|ru|rw|sa|sb|sc|sd|se|sg|sh|sk|sl|sm|sn|sr|st|sv|sy|sz|tc|td|tf|tg|th|tj|tk|tl|tm|tn|to|tr|tt|" +
                        "tv|tw|tz|ua|ug|uk|us|uy|uz|va|vc|ve|vg|vi|vn|wf|ws|ye|za|zm|zw)((/|\\?)[^ \n\r]*)*)"
                    , url) && !Pattern.matches("(inline|data|about|content|javascript):.*", url)) {
            return true
        }

        // Play Store web links match the web pattern, so they are accepted here instead. Because
        // the URL was lowercased, only the http form counts; an https Play link ends up returning
        // false.
        if (url.startsWith("http://play.google.com/store/apps/details?")
            || url.startsWith("http://play.google.com/store/search?")) {
            return true
        }
        if (Pattern.matches("(sms|mms):.*", url) || Pattern.matches("tel:.*", url)) {
            return true
        }
        return url.startsWith("market://")
    }

    /**
     * sms and mms map to ACTION_SENDTO, tel maps to ACTION_DIAL, and everything else uses
     * ACTION_VIEW. The Uri is parsed from the original, not the lowercased, string, so case is
     * kept.
     */
    override fun handle(webview: WebView, url: String, extra: Any?): Boolean {
        val lowerUrl = url.lowercase(Locale.US)
        var action = Intent.ACTION_VIEW
        if (Pattern.matches("(sms|mms):.*", lowerUrl)) {
            action = Intent.ACTION_SENDTO
        } else if (Pattern.matches("tel:.*", lowerUrl)) {
            action = Intent.ACTION_DIAL
        }
        val i = Intent(action, Uri.parse(url))
        try {
            webview.context.startActivity(i)
        } catch (e: Exception) {
            val pm = webview.context.packageManager
            val tm = webview.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Error handling for TelephonyManager (unable to handle sms/tel protocol)
            if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && tm.phoneType == TelephonyManager.PHONE_TYPE_NONE && (Pattern.matches("(sms|mms):.*", lowerUrl) || Pattern.matches("tel:.*", lowerUrl))) {
                // Frame 1 of a new exception's stack trace is the caller of handle, so its line
                // number is logged.
                Log.e(TAG, "[MemberShip] [Line = " + Exception().stackTrace[1].lineNumber + "] -- TelephonyError")
            }
        }

        // Always returns true, so the URL counts as handled even when no app could open it.
        return true
    }

    companion object {
        val TAG = "a"
    }
}
