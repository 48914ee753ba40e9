package start

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.alroro.app.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.time.Duration

/**
 * Starts the app the way Android does, under Robolectric, against the replacement servers, and
 * prints what the screen shows. Run by the README's start command (`-Dtest=AppStart`).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val web = WebApiServer.start(Integer.getInteger("webapi.port", 0))
        val push = PushServer.start(0)
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        // The private push channel's broker: Debian's mosquitto on a free port.
        val mqttPort = java.net.ServerSocket(0).use { it.localPort }
        val broker = ProcessBuilder("/usr/sbin/mosquitto", "-p", mqttPort.toString()).redirectErrorStream(true).start()
        app.dialog.TmsUtils.putValue(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
            "mqtt_server_tcp_url", "tcp://127.0.0.1:$mqttPort")
        println("== MQTT broker: tcp://127.0.0.1:$mqttPort")
        Launch.host()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Launch.show(activity)
        val seconds = Duration.ofSeconds(java.lang.Long.getLong("start.seconds", 3L))
        Launch.idle(seconds)
        show(activity)
        // A new user reads the first-run notice and taps its button.
        val notice = activity.findViewById<View>(com.alroro.app.R.id.btnClose)
        if (notice != null && notice.isShown) {
            println("== tap: " + (notice as TextView).text)
            notice.performClick()
            Launch.idle(seconds)
            Launch.finishPageLoad(activity.findViewById(com.alroro.app.R.id.webView))
            show(activity)
            // On a first run the use guide opens over the web home.
            Launch.idle(seconds)
            show(activity)
        }
        web.stop()
        push.stop()
        broker.destroy()
    }

    private fun show(activity: MainActivity) {
        println("== screen of ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("== dialog")
            printTexts(dialog.window!!.decorView)
        }
        val webView = activity.findViewById<WebView>(com.alroro.app.R.id.webView)
        println("== web view loads: " + shadowOf(webView).lastLoadedUrl)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        // A pager keeps its next page laid out to the right of the screen.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        if (view is TextView && view.text.isNotBlank() && at[0] < view.rootView.width) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
