/*
 * Drives MainActivity's start-up under Robolectric against local stub servers and checks where
 * each launch path ends. launch starts a web API stub, optionally on a copy of its data with the
 * version entry replaced. It points the base URL and the push endpoint at the stubs, installs a
 * signing signature, builds and shows the activity, closes the first-run notice and idles so the
 * version check can answer. Each test then reads the web view's last loaded URL or the latest
 * dialog, and stop shuts both stubs.
 */
package com.alroro.app.ui.main

import android.content.Intent
import android.content.pm.Signature
import android.webkit.WebView
import android.widget.TextView
import app.membership.getBaseUrl
import app.onboarding.UseGuideFragment
import com.alroro.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * lateinit because launch picks the server per test; stop reads it, so every test must call
     * launch first.
     */
    private lateinit var web: WebApiServer
    private val push = PushServer.start(0)

    /**
     * data replaces the exact text "appVer" 1.0.3 with "essntlSeCode" N in the stub data; if the
     * file doesn't hold that text byte for byte, nothing changes and the default version is
     * served.
     */
    private fun launch(data: String? = null, signature: Signature = Launch.appSignature): ActivityController<MainActivity> {
        web = if (data == null) WebApiServer.start(0) else {
            // The edited copy goes to a temp file, so the shared data.json stays the same for
            // every other test.
            val file = Files.createTempFile("webapi", ".json")
            Files.writeString(file, Files.readString(Paths.get("stubs/webapi/data.json")).replace(
                "\"appVer\": \"1.0.3\", \"essntlSeCode\": \"N\"", data))
            WebApiServer.start(0, file)
        }
        // Set before the activity is built, so its start-up calls go to this test's stub.
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host(signature)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Launch.show(controller.get())
        Launch.idle(Duration.ofMillis(300))
        // The first-run notice comes first; closing it starts the intro and the version check.
        controller.get().findViewById<TextView>(R.id.btnClose).performClick()
        // Tests assert right after this, so a shorter wait can catch the state before the intro
        // and the version check have finished.
        Launch.idle(Duration.ofSeconds(3))
        return controller
    }

    /**
     * Null means the web view never loaded a page.
     */
    private fun loadedUrl(activity: MainActivity) =
        shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @After
    fun stop() {
        web.stop()
        push.stop()
    }

    @Test
    fun aCurrentVersionGoesFromTheNoticeThroughTheIntroToTheWebHomeAndTheGuide() {
        val activity = launch().get()
        assertEquals(getBaseUrl(), loadedUrl(activity))
        // "!= true" passes both when no dialog was ever shown and when the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertNull(activity.supportFragmentManager.fragments.find { it is app.onboarding.AuthInformFragment })
        assertTrue(activity.introShown)
        Launch.finishPageLoad(activity.findViewById(R.id.webView))
        Launch.idleUntil { activity.popFragment is UseGuideFragment }
        assertEquals(activity.getString(R.string.use_guide_title_01),
            activity.popFragment!!.requireView().findViewById<TextView>(R.id.txt_title).text.toString())
    }

    @Test
    fun anAppSignedWithAnotherKeyIsToldItWasAltered() {
        // A made-up 32-byte signature; the test expects the altered-app popup and no page load.
        val activity = launch(signature = Signature(ByteArray(32) { it.toByte() })).get()
        assertEquals(activity.getString(R.string.rooting_apk_popup_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(loadedUrl(activity))
    }

    @Test
    fun aNewerRequiredVersionShowsTheForcedUpdateDialog() {
        // 9.0.0 is above the stub's 1.0.3 and Y marks it required, so the update dialog must block
        // the home page.
        val activity = launch("\"appVer\": \"9.0.0\", \"essntlSeCode\": \"Y\"").get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.required_app_update_popup_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(loadedUrl(activity))
    }

    @Test
    fun aDeepLinkOpensOnlyOnTheBaseHost() {
        val controller = launch()
        val page = getBaseUrl() + "/?page=attend"
        // newIntent reaches the running activity; a URL on another host leaves the base URL
        // loaded, while one under getBaseUrl() is loaded as given.
        controller.newIntent(Intent().putExtra("extra_external_url", "https://elsewhere.example/?page=attend"))
        assertEquals(getBaseUrl(), loadedUrl(controller.get()))
        controller.newIntent(Intent().putExtra("extra_external_url", page))
        assertEquals(page, loadedUrl(controller.get()))
    }
}
