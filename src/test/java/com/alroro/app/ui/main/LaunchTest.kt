package com.alroro.app.ui.main

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import app.membership.getBaseUrl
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
    private lateinit var web: WebApiServer
    private val push = PushServer.start(0)

    private fun launch(data: String? = null): ActivityController<MainActivity> {
        web = if (data == null) WebApiServer.start(0) else {
            val file = Files.createTempFile("webapi", ".json")
            Files.writeString(file, Files.readString(Paths.get("stubs/webapi/data.json")).replace(
                "\"appVer\": \"1.0.3\", \"essntlSeCode\": \"N\"", data))
            WebApiServer.start(0, file)
        }
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Launch.idle(Duration.ofMillis(300))
        // The first-run notice comes first; closing it starts the intro and the version check.
        controller.get().findViewById<TextView>(R.id.btnClose).performClick()
        Launch.idle(Duration.ofSeconds(3))
        return controller
    }

    private fun loadedUrl(activity: MainActivity) =
        shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @After
    fun stop() {
        web.stop()
        push.stop()
    }

    @Test
    fun aCurrentVersionGoesOnToTheWebHome() {
        val activity = launch().get()
        assertEquals(getBaseUrl(), loadedUrl(activity))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun aNewerRequiredVersionShowsTheForcedUpdateDialog() {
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
        controller.newIntent(Intent().putExtra("extra_external_url", "https://elsewhere.example/?page=attend"))
        assertEquals(getBaseUrl(), loadedUrl(controller.get()))
        controller.newIntent(Intent().putExtra("extra_external_url", page))
        assertEquals(page, loadedUrl(controller.get()))
    }
}
