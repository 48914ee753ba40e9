/*
 * Drives the whole app against two local stub servers, the web API and the push server, each
 * started on port 0 so it gets a free port. The test points the app at both and launches
 * MainActivity. It then acts as the page by posting commands straight into the JavaScript bridge.
 * After each command it idles and checks the device record that the push server holds.
 */
package app.guide

import android.webkit.WebView
import app.web.plugin.JsBridge
import com.alroro.app.R
import com.alroro.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.time.Duration

/** The push calls the app makes from its start and from the page's commands reach the push server. */
@RunWith(RobolectricTestRunner::class)
class PushFromAppTest {
    private val web = WebApiServer.start(0)
    private val push = PushServer.start(0)

    @After
    fun stop() {
        web.stop()
        push.stop()
    }

    @Test
    fun startRegistersAndPageLoginLogoutAndConsentReachTheServer() {
        // Both addresses are set before the activity is built, because the app's start already
        // talks to the push server.
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Launch.idle(Duration.ofSeconds(2))
        // Starting the app by itself registers exactly one device with the push server, before
        // anyone logs in.
        assertEquals(1, push.devices().size)
        // Past the first-run notice and the version check, the page gets its bridge.
        activity.findViewById<android.view.View>(R.id.btnClose).performClick()
        Launch.idle(Duration.ofSeconds(2))
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView)).getJavascriptInterface("interface") as JsBridge

        // Of the two member numbers, the push server ends up holding decMberNo as the customer id,
        // not mberNo.
        page.postMessage("1", "setAuthToken", """{"accessToken":"at-100000001","refreshToken":"rt-100000001","mberNo":"100000001","decMberNo":"C100000001","autoLogin":"Y"}""")
        Launch.idle(Duration.ofSeconds(2))
        assertEquals("C100000001", push.devices()[0].custId)

        // A false mktPush in the page's settings reaches the push server as the marketing flag N.
        page.postMessage("2", "setSetting", """{"mktPush":"false"}""")
        Launch.idle(Duration.ofSeconds(2))
        assertEquals("N", push.devices()[0].mktFlag)

        page.postMessage("3", "removeAuthToken", "{}")
        Launch.idle(Duration.ofSeconds(2))
        // Logging out keeps the device registered but clears its customer id to the empty string.
        assertEquals("", push.devices()[0].custId)
    }
}
