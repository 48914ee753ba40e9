/*
 * Checks the settings screen against a local web API server. Each test logs member 100000001 in
 * through the preferences, opens the screen, and waits until the server's version reaches the
 * version text. Switches are pressed the way a finger presses them, and the outcome is read from
 * toasts and from a second screen, which loads its values again. The server's URL is set as a
 * system property at construction, and @After clears it.
 */
package com.alroro.app.ui.settings

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.databinding.SettingsBindingImpl
import app.membership.prefs.PreferenceStore2
import com.alroro.app.AlroRoApplication
import com.alroro.app.R
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Launch
import stubs.webapi.WebApiServer
import java.io.File
import java.time.Duration

/** The settings screen against the replacement web API, for member 100000001. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<AlroRoApplication>()
    private val server = WebApiServer.start(0).also { System.setProperty("alroro.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        System.clearProperty("alroro.baseUrl")
        server.stop()
    }


    private fun open(): SettingsBindingImpl {
        // Token and member number are written before the screen is built, so its first load runs
        // as this member.
        PreferenceStore2(app).apply { setAuthToken("at-100000001"); setMberNo("100000001") }
        val binding = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().binding as SettingsBindingImpl
        // The version text becomes "1.0.3" only once the server's answer has reached the screen;
        // checks made before that would see the initial state.
        Launch.idleUntil { binding.versionText.text.toString() == app.getString(R.string.version_format, "1.0.3") }
        return binding
    }

    /**
     * Unlike the lock test's helper, this one does not idle; callers wait for the outcome with
     * idleUntil.
     */
    private fun press(view: CompoundButton) {
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    @Test
    fun aToggleIsSavedOnTheServerAndShownAgainOnReopening() {
        val binding = open()
        assertEquals(app.getString(R.string.settings_title), binding.root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(binding.pushItem.switchView.isChecked)
        assertFalse(binding.marketingItem.switchView.isChecked)
        assertEquals(app.getString(R.string.currently_the_latest_version), binding.updateStatusText.text.toString())
        // The app-lock row shows its label and its on/off icon.
        Launch.assertOnScreen(binding.root.findViewById(R.id.tv_app_lock_settings))
        Launch.assertOnScreen(binding.toggleIcon)

        press(binding.marketingItem.switchView)
        Launch.idleUntil { ShadowToast.getLatestToast() != null }
        // The toast is compared with startsWith, so anything the screen appends after the accept
        // text is allowed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.accept_marketing_notifications)))

        // A second screen, built from scratch, must show the marketing switch on, as the server
        // now holds it.
        val again = open()
        assertTrue(again.marketingItem.switchView.isChecked)
        assertTrue(again.pushItem.switchView.isChecked)
    }

    @Test
    fun aRefusedSaveTurnsTheSwitchBack() {
        val binding = open()
        // With an unknown token, the server refuses the save that the press triggers.
        PreferenceStore2(app).setAuthToken("at-unknown")
        press(binding.receiptItem.switchView)
        // Right after the press the switch shows off; it turns back on when the refusal arrives,
        // and no toast is shown.
        assertFalse(binding.receiptItem.switchView.isChecked)
        Launch.idleUntil { binding.receiptItem.switchView.isChecked }
        assertTrue(ShadowToast.getLatestToast() == null)
    }

    @Test
    fun aServerVersionAboveTheInstalledOneByNumberAsksForAnUpdate() {
        // Copies the server's data file with the Android app version raised to "1.0.10", and
        // starts a second server on that copy.
        val data = JsonParser.parseString(File("stubs/webapi/data.json").readText()).asJsonObject
        data.getAsJsonObject("appVersions").getAsJsonObject("AOS").addProperty("appVer", "1.0.10")
        val file = File.createTempFile("webapi", ".json").apply { writeText(data.toString()); deleteOnExit() }
        val newer = WebApiServer.start(0, file.toPath())
        try {
            System.setProperty("alroro.baseUrl", newer.baseUrl())
            PreferenceStore2(app).apply { setAuthToken("at-100000001"); setMberNo("100000001") }
            val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
            val binding = controller.get().binding as SettingsBindingImpl
            // "1.0.10" sorts below "1.0.3" as text, so the update notice passes only if versions
            // are compared by number.
            Launch.idleUntil { binding.versionText.text.toString() == app.getString(R.string.version_format, "1.0.10") }
            assertEquals(app.getString(R.string.need_update), binding.updateStatusText.text.toString())
            assertEquals(View.VISIBLE, binding.pushLayout.visibility)

            // Logged out meanwhile, the screen hides the push row once it comes back.
            PreferenceStore2(app).setAuthToken("")
            // The full lifecycle round makes the screen check the login again once it is back in
            // front.
            controller.pause().stop().restart().start().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(View.GONE, binding.pushLayout.visibility)
        } finally {
            // The second server is stopped in finally, even when an assertion fails; the field's
            // server is still stopped in @After, which also clears the URL set here.
            newer.stop()
        }
    }
}
