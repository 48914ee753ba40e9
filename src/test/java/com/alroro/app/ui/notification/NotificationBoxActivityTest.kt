/*
 * Opens NotificationBoxActivity against the web API stub with a stored token and member number,
 * and checks what its list shows. It covers the first page of ten notices and the rest on
 * scrolling, the empty view when there are none, a login prompt when the token is refused and the
 * need-login view after the token is cleared while the screen is stopped. open starts the stub on
 * a data file, points the base URL at it and writes the token and member into PreferenceStore2
 * before building the activity. stop clears the property and shuts the server, so every test must
 * start one.
 */
package com.alroro.app.ui.notification

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.NotificationBindingImpl2
import app.databinding.TextWithSwitchBindingImpl
import app.membership.getBaseUrl
import app.membership.prefs.PreferenceStore2
import com.alroro.app.AlroRoApplication
import com.alroro.app.R
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Launch
import stubs.webapi.WebApiServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/** The notice box against the replacement web API, for member 100000002. */
@RunWith(RobolectricTestRunner::class)
class NotificationBoxActivityTest {
    private val app = ApplicationProvider.getApplicationContext<AlroRoApplication>()
    /**
     * lateinit; stop reads it, so each test starts a server through open or directly.
     */
    private lateinit var server: WebApiServer

    @After
    fun stop() {
        System.clearProperty("alroro.baseUrl")
        server.stop()
    }


    private fun open(dataFile: String = "stubs/webapi/data.json", token: String = "at-100000002"): NotificationBoxActivity {
        server = WebApiServer.start(0, Paths.get(dataFile))
        System.setProperty("alroro.baseUrl", server.baseUrl())
        // Written before the activity is built, because its first load runs during setup.
        PreferenceStore2(app).apply { setAuthToken(token); setMberNo("100000002") }
        return Robolectric.buildActivity(NotificationBoxActivity::class.java).setup().get()
    }

    /**
     * Only rows laid out on screen are read, and each row's first child must be its title
     * TextView.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map {
        ((list.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun theFirstPageShowsAndTheNextLoadsOnScrollingToTheEnd() {
        val list = (open().binding as NotificationBindingImpl2).recyclerView
        Launch.idleUntil { list.adapter?.itemCount == 10 && list.childCount > 0 }
        assertEquals("Points expiring", titles(list).first())
        assertEquals(View.VISIBLE, list.visibility)
        // Idling further and rechecking 10 shows the first page doesn't trigger a second load by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(10, list.adapter?.itemCount)

        // Scrolling to position 9, the last of the first page, loads the next page: 12 items with
        // the stub data.
        list.scrollToPosition(9)
        Launch.idleUntil { list.adapter?.itemCount == 12 }
        list.scrollToPosition(11)
        Launch.idleUntil { titles(list).lastOrNull() == "Welcome to the membership" }
    }

    @Test
    fun noNoticesShowTheEmptyView() {
        // Copies the stub data with "notices" replaced by an empty array; the temp file is deleted
        // when the JVM exits.
        val data = JsonParser.parseString(File("stubs/webapi/data.json").readText()).asJsonObject
        data.add("notices", JsonArray())
        val file = File.createTempFile("webapi", ".json").apply { writeText(data.toString()); deleteOnExit() }
        val binding = open(file.path).binding as NotificationBindingImpl2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The real sleep gives the HTTP reply, which arrives on another thread, time to reach the
        // main looper before the second idle.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(0, binding.recyclerView.adapter?.itemCount)
        assertEquals(View.GONE, binding.recyclerView.visibility)
        val empty = binding.emptyView as TextWithSwitchBindingImpl
        assertEquals(View.VISIBLE, empty.root.visibility)
        assertEquals(app.getString(R.string.no_new_notifications), empty.labelText.text.toString())
    }

    @Test
    fun aRefusedLoadAsksToLogInAndConfirmingOpensTheLogin() {
        // The stub refuses this token; the test expects a login prompt, and confirming it opens
        // MainActivity at the base URL and finishes the box.
        val activity = open(token = "at-unknown")
        Launch.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.need_login), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.alroro.app.ui.main.MainActivity", next.component?.className)
        assertEquals(getBaseUrl(), next.getStringExtra("extra_external_url"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggingOutWhileAwayShowsTheNeedLoginViewOnReturn() {
        // Same as open, but keeps the controller so the test can drive the lifecycle.
        server = WebApiServer.start(0, Paths.get("stubs/webapi/data.json"))
        System.setProperty("alroro.baseUrl", server.baseUrl())
        PreferenceStore2(app).apply { setAuthToken("at-100000002"); setMberNo("100000002") }
        val controller = Robolectric.buildActivity(NotificationBoxActivity::class.java).setup()
        val binding = controller.get().binding as NotificationBindingImpl2
        Launch.idleUntil { binding.recyclerView.adapter?.itemCount == 10 && binding.recyclerView.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.emptyViewBottom.root.visibility)

        // The token is cleared between loads, and the restart makes the activity check the login
        // again and swap the list for emptyViewBottom showing need_login.
        PreferenceStore2(app).setAuthToken("")
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, binding.emptyViewBottom.root.visibility)
        assertEquals(app.getString(R.string.need_login), (binding.emptyViewBottom as TextWithSwitchBindingImpl).labelText.text.toString())
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}
