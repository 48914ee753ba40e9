package start

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.dialog.TmsUtils
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** What a run of the app under Robolectric needs before and while it starts. */
object Launch {
    /** The certificate the app is signed with (test resource start/app-cert.pem). */
    val appSignature: Signature = Signature(java.security.cert.CertificateFactory.getInstance("X.509")
        .generateCertificate(Launch::class.java.getResourceAsStream("app-cert.pem")).encoded)

    /**
     * Android's part at process start, which Robolectric leaves out: the package is installed signed
     * with [signature], and the manifest's content providers are created.
     */
    fun host(signature: Signature = appSignature) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val signing = SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(signature))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        // Robolectric keeps library statics from test to test: a new process has no started activities.
        for ((field, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true))
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        for (info in app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /** Android's window manager shows a resumed activity's window; under Robolectric it stays hidden. */
    fun show(activity: Activity) = activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)

    /** [view] is laid out with some width and lies within the screen's width, counted from [page]'s left edge. */
    fun assertOnScreen(view: View, page: View = view.rootView) {
        val x = IntArray(2).also(view::getLocationOnScreen)[0] - IntArray(2).also(page::getLocationOnScreen)[0]
        assertTrue("$view at x=$x, width ${view.width}", view.width > 0 && x >= 0 && x + view.width <= view.resources.displayMetrics.widthPixels)
    }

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
