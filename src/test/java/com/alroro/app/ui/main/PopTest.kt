/*
 * Checks when the reward overlay, read through the application's buzzAdPop, turns on and off. It
 * can be switched from the page's setMktPush command, from the feed header's switch and from the
 * ad SDK's opt-in sheet, and the permission to draw overlays gates each of them. start brings
 * MainActivity up against the stubs with notifications on or off and logs a member in through the
 * bridge; setMktPush and openFeed then post more commands and idle. Permission is faked with
 * ShadowSettings.setCanDrawOverlays, and a grant comes back as a new intent that carries the
 * asserted request code. The last two tests build the pop header, toolbar and utility layout on a
 * plain activity and check that they finish it.
 */
package com.alroro.app.ui.main

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import android.view.View
import app.feed.toolbar.CustomPopToolbarHolder
import app.feed.toolbar.PopHeaderAdapter
import com.alroro.app.ui.buzzad.CustomPopUtilityLayoutHandler
import app.web.plugin.JsBridge
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedActivity
import com.alroro.app.AlroRoApplication
import com.alroro.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.time.Duration

/** Job 12: the page's setMktPush and the feed header's switch turn the reward overlay on and off, asking for its permission first. */
@RunWith(RobolectricTestRunner::class)
class PopTest {
    /**
     * Both stubs start with each test instance; stop clears the base URL property, so it doesn't
     * carry into later tests.
     */
    private val web = WebApiServer.start(0)
    private val push = PushServer.start(0)
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var bridge: JsBridge

    @After
    fun stop() {
        System.clearProperty("alroro.baseUrl")
        web.stop()
        push.stop()
    }

    /** The web home, logged in through the page, with notifications on or off. */
    private fun start(notifications: Boolean = true) {
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Set right after the activity is built, so the later setMktPush sees the chosen
        // notification state.
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(notifications)
        Launch.idle(Duration.ofMillis(300))
        main.findViewById<TextView>(R.id.btnClose).performClick()
        Launch.idle(Duration.ofSeconds(3))
        // Read only after the start-up idles, once the home page has the bridge registered.
        bridge = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("interface") as JsBridge
        // Posted from the test thread; the idle lets the login finish before any overlay command.
        bridge.postMessage("1", "setAuthToken", """{"accessToken":"at-100000002","refreshToken":"rt-100000002","mberNo":"100000002","autoLogin":"Y"}""")
        Launch.idle(Duration.ofMillis(300))
    }

    private fun setMktPush(on: Boolean) {
        // on goes into the JSON as the string "true" or "false".
        bridge.postMessage("2", "setMktPush", """{"mktPush":"$on"}""")
        Launch.idle(Duration.ofMillis(300))
    }

    /** The feed the page's appBuzzFeed opens, and its header's pop switch. */
    private fun openFeed(): FeedActivity {
        bridge.postMessage("3", "appBuzzFeed", "{}")
        // Built from the intent appBuzzFeed started, so the feed gets whatever extras the app set.
        val feed = Robolectric.buildActivity(FeedActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        Launch.idle(Duration.ofMillis(200))
        return feed
    }

    /**
     * !! throws if the application has no pop object.
     */
    private fun overlayShown() = AlroRoApplication.getInstance().buzzAdPop!!.isPopEnabled

    @Test
    fun loggedInWithPermissionAndNotificationsTheOverlayShowsAndGoesOff() {
        ShadowSettings.setCanDrawOverlays(true)
        start()
        setMktPush(true)
        assertTrue(overlayShown())
        setMktPush(false)
        assertFalse(overlayShown())
    }

    @Test
    fun theFeedHeaderSwitchTurnsTheOverlayOnAndOff() {
        ShadowSettings.setCanDrawOverlays(true)
        start()
        val switch = openFeed().findViewById<SwitchCompat>(R.id.btnSwitch)
        // The switch starts unchecked, and each click flips the overlay.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(overlayShown())
        switch.performClick()
        assertFalse(overlayShown())
    }

    @Test
    fun theFeedHeaderSwitchWithoutPermissionLeavesTheFeedAndAsksForIt() {
        start()
        val feed = openFeed()
        // Without the overlay permission, the click closes the feed and MainActivity shows a
        // dialog titled with the app name.
        feed.findViewById<SwitchCompat>(R.id.btnSwitch).performClick()
        assertTrue(feed.isFinishing)
        Launch.idle(Duration.ofMillis(300))
        assertEquals(controller.get().getString(R.string.app_name), shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title.toString())
        assertFalse(overlayShown())
    }

    @Test
    fun theFeedsOptInSheetAsksForPermissionAndGrantingShowsTheOverlay() {
        start()
        val feed = openFeed()
        // The sheet's confirm button opens the overlay settings with request code 100; the overlay
        // stays off until the result comes back.
        feed.feedFragment.optInAndShowPopButton.performClick()
        val started = shadowOf(feed.application).nextStartedActivity
        assertEquals(OptInAndShowPopActivity::class.java.name, started.component!!.className)
        val sheet = Robolectric.buildActivity(OptInAndShowPopActivity::class.java, started).setup()
        sheet.get().findViewById<View>(R.id.confirmButton).performClick()
        Launch.idle(Duration.ofMillis(200))
        val request = shadowOf(sheet.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals(100, request.requestCode)
        assertFalse(overlayShown())

        ShadowSettings.setCanDrawOverlays(true)
        // The result must carry the same code, 100, for the sheet to act on it and finish.
        sheet.newIntent(Intent()
            .putExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", true)
            .putExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 100))
        assertTrue(overlayShown())
        assertTrue(sheet.get().isFinishing)
    }

    @Test
    fun thePopHeadersButtonsOpenTheirPagesInTheWebHome() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A plain activity hosts the header; the attend button finishes it and opens MainActivity
        // at the base URL plus "?page=attend".
        val header = PopHeaderAdapter().onCreateView(host, android.widget.FrameLayout(host))
        header.findViewById<View>(R.id.btnAttend).performClick()
        assertTrue(host.isFinishing)
        val opened = shadowOf(host.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(app.membership.getBaseUrl() + "?page=attend", opened.getStringExtra("extra_external_url"))
    }

    @Test
    fun thePopToolbarsCloseAndTheUtilityIconLeaveThePop() {
        val pop = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The toolbar's close button finishes whatever activity holds the pop.
        CustomPopToolbarHolder().getView(pop, "pop-unit").findViewById<View>(R.id.close).performClick()
        assertTrue(pop.isFinishing)

        val other = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val utility = android.widget.FrameLayout(other)
        // The utility layout's main area finishes its activity and starts MainActivity.
        CustomPopUtilityLayoutHandler(other).onLayoutCreated(utility)
        utility.findViewById<View>(R.id.layoutMain).performClick()
        assertTrue(other.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(other.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNotificationsOffTheOverlayIsNotShown() {
        ShadowSettings.setCanDrawOverlays(true)
        // Even with the permission, notifications off keep the overlay off.
        start(notifications = false)
        setMktPush(true)
        assertFalse(overlayShown())
    }

    @Test
    fun withoutPermissionTheDialogAsksForItAndGrantingShowsTheOverlay() {
        start()
        setMktPush(true)
        assertFalse(overlayShown())
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(controller.get().getString(R.string.app_name), shadowOf(dialog).title.toString())
        // The positive button opens the overlay settings with request code 1024, and the returning
        // intent must name that code.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Launch.idle(Duration.ofMillis(200))
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals(1024, request.requestCode)

        // The user grants it; the library's settings monitor brings the screen back with the result.
        ShadowSettings.setCanDrawOverlays(true)
        controller.newIntent(Intent()
            .putExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", true)
            .putExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 1024))
        assertTrue(overlayShown())
    }
}
