/*
 * Drives the app's home-screen widget under Robolectric against a local web API stub. Each test
 * points the app at the stub through the alroro.baseUrl system property and stores login values in
 * the app's preference. It then places a widget and broadcasts an update to WidgetProvider, or
 * reaches the widget by another route: the page's login messages or a boot broadcast. The
 * WidgetHost shadow turns provider-wide updates into per-id updates, so getViewFor shows what the
 * provider last pushed. Loads run asynchronously, so assertions first poll with Launch.idleUntil
 * until the points text appears, then read the barcode text, the barcode bitmap and the reload and
 * progress views.
 */
package com.alroro.app.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alroro.app.AlroRoApplication
import com.alroro.app.R
import com.alroro.app.push.AlroroBroadcastReceiver
import com.alroro.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/** The home-screen widget against the replacement web API. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetProviderTest.WidgetHost::class])
class WidgetProviderTest {
    /**
     * Stands in for the system's widget service, which applies an update for a provider to each of
     * its widgets (Robolectric's AppWidgetManager applies only updates by widget id).
     */
    @Implements(AppWidgetManager::class)
    class WidgetHost : ShadowAppWidgetManager() {
        /**
         * Looks up every widget id the shadow holds for the provider and applies the same views to
         * each of them; with no placed widget the id array is empty and no widget changes.
         */
        @Implementation
        fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
            updateAppWidget(getAppWidgetIds(provider), views)
        }
    }

    private val app: AlroRoApplication = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the OS pick a free port; JUnit builds a new instance per test, so each test gets
     * its own server, stopped in tearDown.
     */
    private val web = WebApiServer.start(0)
    private val widgets: ShadowAppWidgetManager = Shadow.extract(AppWidgetManager.getInstance(app))
    /**
     * A getter, so each read goes through the repository provider instead of keeping one
     * preference object from construction time.
     */
    private val preference get() = app.appInfoRepositoryProvider.get().preference

    @Before
    fun setUp() {
        // Points the app's web calls at this test's stub; tearDown clears it again so no later
        // test reaches a stopped server.
        System.setProperty("alroro.baseUrl", web.baseUrl())
        // Each test is a new process: the provider's per-process state starts as Android starts it.
        for ((name, value) in listOf("isLogin" to false, "point" to 0, "cardNo" to "", "lastReloadTime" to 0L, "reloading" to false)) {
            // Reflection writes each named static field with a null receiver; a renamed field or a
            // value of the wrong type throws here and fails every test.
            WidgetProvider::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("alroro.baseUrl")
        web.stop()
    }


    /**
     * Stores the three values a logged-in session keeps; the refresh token is built from the
     * member number, so member 100000001 gets rt-100000001.
     */
    private fun logIn(token: String, member: String) {
        preference.setAuthToken(token)
        preference.setRefreshToken("rt-$member")
        preference.setMberNo(member)
    }

    /** A widget placed on the home screen, then updated as the launcher updates it. */
    private fun placeWidget(): Int {
        // createWidget only adds the widget with the logged-out layout; the provider learns of it
        // only through the update broadcast below, which names this one id.
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_logout)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setClassName(app, WidgetProvider::class.java.name)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return id
    }

    /**
     * Null when the widget's current layout has no view with that id, for example while only the
     * logged-out layout is shown.
     */
    private fun text(id: Int, viewId: Int) =
        widgets.getViewFor(id).findViewById<TextView>(viewId)?.text?.toString()

    @Test
    fun aLoggedInUpdateShowsTheCardBarcodeAndPoints() {
        logIn("at-100000001", "100000001")
        val id = placeWidget()
        // Polling on the points text rather than idling once, because the load goes through the
        // network stub and finishes later.
        Launch.idleUntil { text(id, R.id.textPoint) == "12,345P" }
        // The card number is split into groups of four with three spaces between groups:
        // 9410123456789012 reads 9410   1234   5678   9012.
        assertEquals("9410   1234   5678   9012", text(id, R.id.textBarcode))
        val barcode = (widgets.getViewFor(id).findViewById<ImageView>(R.id.imgBarcode).drawable as BitmapDrawable).bitmap
        assertEquals(760, barcode.width)
        // Samples one pixel row across the middle of the bitmap.
        val row = IntArray(barcode.width).also { barcode.getPixels(it, 0, barcode.width, 0, barcode.height / 2, barcode.width, 1) }
        // A drawn barcode has both pure black and pure white pixels in that row; a blank or
        // single-colour bitmap fails this check.
        assertTrue(row.contains(0xFF000000.toInt()) && row.contains(0xFFFFFFFF.toInt()))
    }

    @Test
    fun aFifteenDigitCardNumberIsGroupedFromTheRight() {
        val data = Files.createTempFile("webapi", ".json")
        // Copies the stub's data file with the card number cut to fifteen digits, so only this
        // test's second server serves the changed number.
        Files.writeString(data, Files.readString(Paths.get("stubs/webapi/data.json")).replace("\"9410123456789012\"", "\"941012345678901\""))
        val short = WebApiServer.start(0, data)
        try {
            // Overrides the property set in setUp for this test only; tearDown still clears it.
            System.setProperty("alroro.baseUrl", short.baseUrl())
            logIn("at-100000001", "100000001")
            val id = placeWidget()
            Launch.idleUntil { text(id, R.id.textPoint) == "12,345P" }
            // Grouping starts from the right: the last twelve digits form three groups of four,
            // and the leftover three digits, 941, lead.
            assertEquals("941   0123   4567   8901", text(id, R.id.textBarcode))
        } finally {
            short.stop()
        }
    }

    @Test
    fun aReloadTapAfterTheTokenExpiredReloadsTheTokenAndTheWidget() {
        logIn("at-100000001", "100000001")
        val id = placeWidget()
        Launch.idleUntil { text(id, R.id.textPoint) == "12,345P" }
        // The access token has expired by the time of the tap.
        preference.setAuthToken("at-100000001-old")

        // Clicking the reload view fires the pending intent the provider set on it.
        widgets.getViewFor(id).findViewById<View>(R.id.imgReload).performClick()
        // Delivers the tap's broadcast without moving the clock: the spinner shows while loading.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.layoutProgress).visibility)
        // The reload view becomes visible again only once the reload has ended, and by then the
        // spinner must be gone.
        Launch.idleUntil { widgets.getViewFor(id).findViewById<View>(R.id.imgReload).visibility == View.VISIBLE }
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.layoutProgress).visibility)
        assertEquals("12,345P", text(id, R.id.textPoint))
        // A changed access token shows that the reload replaced the expired one instead of reusing
        // it.
        assertNotEquals("at-100000001-old", preference.getAuthToken2())
    }

    @Test
    fun loginAndLogoutOnThePageTurnTheWidget() {
        val push = PushServer.start(0)
        try {
            // The push stub has to be running before the app is pointed at its URL.
            Launch.pointPushAt(push.url())
            Launch.host()
            val id = placeWidget()
            // With no one logged in, the test waits until the logged-out layout's main view is on
            // the widget.
            Launch.idleUntil { widgets.getViewFor(id).findViewById<View>(R.id.layoutMain) != null }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            // Sends the login message through the activity's view model; the widget then changes
            // with no further update broadcast from the test.
            main.viewModel.onMessage("1", "setAuthToken",
                """{"accessToken":"at-100000002","refreshToken":"rt-100000002","mberNo":"100000002","decMberNo":"100000002"}""")
            Launch.idleUntil { text(id, R.id.textPoint) == "0P" }
            // Member 100000002 has its own card, so this number differs from the one in the other
            // tests.
            assertEquals("9410   9876   5432   1098", text(id, R.id.textBarcode))

            main.viewModel.onMessage("2", "removeAuthToken", null)
            Launch.idleUntil { widgets.getViewFor(id).findViewById<View>(R.id.layoutMain) != null }
            // A tap on the logged-out widget opens the app.
            widgets.getViewFor(id).findViewById<View>(R.id.layoutMain).performClick()
            // The click's intent targets MainActivity, which the shadow application records as the
            // next started activity.
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            push.stop()
        }
    }

    @Test
    fun aRebootWhileTheAppRunsRefreshesTheWidget() {
        // Placed without an update broadcast, so only the boot broadcast below can fill it with
        // points and a barcode.
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_logout)
        logIn("at-100000001", "100000001")
        // The boot broadcast goes to the app's broadcast receiver, not to the widget provider, yet
        // the widget is expected to fill.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, AlroroBroadcastReceiver::class.java))
        Launch.idleUntil { text(id, R.id.textPoint) == "12,345P" }
        assertNotNull(widgets.getViewFor(id).findViewById<ImageView>(R.id.imgBarcode).drawable)
    }
}
