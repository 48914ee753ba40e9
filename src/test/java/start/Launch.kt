package start

import androidx.test.core.app.ApplicationProvider
import app.dialog.TmsUtils
import android.provider.Settings
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** What a run of the app under Robolectric needs before and while it starts. */
object Launch {
    /** The push library reads its server from its key/value table; the device has an id. */
    fun pointPushAt(url: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        TmsUtils.putValue(app, "server_url", url)
    }

    /**
     * Robolectric's WebView renders nothing; this stands in for the engine finishing the page the
     * web view was last asked to load.
     */
    fun finishPageLoad(webView: WebView) {
        val shadow = shadowOf(webView)
        val url = shadow.lastLoadedUrl ?: return
        shadow.webViewClient.onPageStarted(webView, url, null)
        shadow.webViewClient.onPageFinished(webView, url)
    }

    /** Lets the main looper and the background calls run for the given time. */
    fun idle(time: Duration) {
        val end = System.currentTimeMillis() + time.toMillis()
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Runs the app until [done] holds, for at most 20 seconds, and fails if it never does. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) idle(Duration.ofMillis(50))
        org.junit.Assert.assertTrue(done())
    }
}
