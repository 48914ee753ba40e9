/*
 * Runs the push inbox and the message detail screen against a local web API server and a local
 * push server. @Before clears the push library's singletons and points the app at both servers.
 * launchMain then starts the main screen and waits until the push server has a device with a user
 * id; the tests use that id to add messages and to read the server's read flags. Read state is
 * checked in three places: the server's messages for the device, the inbox view model's items, and
 * the push library's own count.
 */
package com.alroro.app.ui.tms

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api2.ApiClient
import app.database.MessageDatabase
import app.databinding.ListItemBinding
import app.dialog.TmsManager
import app.membership.getBaseUrl
import app.tms.item.TmsMessageItem
import com.alroro.app.R
import com.alroro.app.ui.main.MainActivity
import com.alroro.app.viewmodel.tms.TmsMessageViewModel
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.time.Duration

/** The push inbox and the message detail against the replacement servers. */
@RunWith(RobolectricTestRunner::class)
class TmsMessageActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val web = WebApiServer.start(0)
    private val push = PushServer.start(0)

    @Before
    fun setUp() {
        // The push library's singletons outlive a test; each test starts with its own database.
        ApiClient.instance = null
        MessageDatabase.instance = null
        // The private static field is cleared by reflection; passing null as the receiver only
        // works for a static field.
        TmsManager::class.java.getDeclaredField("instanceTms").apply { isAccessible = true }.set(null, null)
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host()
    }

    @After
    fun tearDown() {
        System.clearProperty("alroro.baseUrl")
        web.stop()
        push.stop()
    }


    /**
     * Maps each message id to the read flag the push server holds for that device.
     */
    private fun readOnServer(device: String) =
        push.device(device).messages.associate { it["msgId"].asString to it["readYn"].asString }

    private fun items(inbox: TmsMessageActivity) =
        (inbox.viewModel as TmsMessageViewModel).items.map { it as TmsMessageItem }

    /** The launcher started as the user starts it; it registers the device with the push server. */
    private fun launchMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.btnClose).performClick()
        // Polls until some registered device has a user id, which then serves as the device key.
        Launch.idleUntil { push.devices().any { it.appUserId != null } }
        return main
    }

    @Test
    fun thePagesAlarmListOpensTheInboxWithTheServersMessagesAndReadAllMarksThemRead() {
        val main = launchMain()
        // The page logs the member in, then asks for the alarm list.
        main.viewModel.onMessage("1", "setAuthToken",
            """{"accessToken":"at-100000001","refreshToken":"rt-100000001","mberNo":"100000001","decMberNo":"100000001"}""")
        // single() fails unless exactly one device has registered.
        val device = push.devices().single().appUserId
        push.addMessage(device, JsonObject().apply {
            addProperty("msgId", "3001"); addProperty("msgGrpCd", "300"); addProperty("msgType", "T")
            addProperty("pushTitle", "Coupon"); addProperty("appLink", "?page=coupon")
            addProperty("regDate", "20240201090000"); addProperty("expireDate", "20991231235959")
        })
        // The page's call "2" asks for the alarm list, with no payload.
        main.viewModel.onMessage("2", "appAlarmList", null)

        val started = shadowOf(main).nextStartedActivityForResult
        // The inbox is started for a result with request code 10005, and is built from that
        // intent.
        assertEquals(10005, started.requestCode)
        assertEquals(TmsMessageActivity::class.java.name, started.intent.component!!.className)
        val inbox = Robolectric.buildActivity(TmsMessageActivity::class.java, started.intent).setup().get()
        Launch.idleUntil { items(inbox).size == 4 }
        // With the member's own message, given to the device at the push login.
        assertEquals(listOf("Coupon", "Points added", "Attendance event", "Welcome"), items(inbox).map { it.data.pushTitle })
        assertEquals(4, inbox.findViewById<RecyclerView>(R.id.activity_tms_message_v2).adapter!!.itemCount)
        // The push library's own store holds the same four messages.
        assertEquals(4, TmsManager.getInstance(app).getMessages().size)

        inbox.findViewById<View>(R.id.read_all).performClick()
        // The server's flags must all turn to Y first; then every item in the view model must read
        // Y and have showNoticeOnly off.
        Launch.idleUntil { readOnServer(device).values.all { it == "Y" } }
        Launch.idleUntil { items(inbox).all { it.data.readYn == "Y" && !it.showNoticeOnly.get() } }
        // The push library's unread count drops to zero as well.
        assertEquals(0, TmsManager.getInstance(app).unreadCount)

        // Back closes the inbox; the page gets the unread count.
        inbox.onBackPressed()
        // The inbox's result is handed back by hand. The main view model then answers the page's
        // call "2" with a javascript callback string that carries the unread count.
        shadowOf(main).receiveResult(started.intent, shadowOf(inbox).resultCode, null)
        assertEquals("""javascript:nativeCallback("2", true, "appAlarmList", {"count":"0"})""",
            main.viewModel.responseSubject.value)
    }

    @Test
    fun aTappedMessageIsMarkedReadAndItsLinkOpensInMain() {
        launchMain()
        val device = push.devices().single().appUserId
        // Without the page login, the inbox built with no intent lists two messages.
        val inbox = Robolectric.buildActivity(TmsMessageActivity::class.java).setup().get()
        Launch.idleUntil { items(inbox).size == 2 }
        val list = inbox.findViewById<RecyclerView>(R.id.activity_tms_message_v2)
        // The list is measured and laid out by hand at 1080 by 1920, so that it creates the row
        // views that are looked up next.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        (row.getTag(R.id.dataBinding) as ListItemBinding).itemLayout.performClick()

        // The tap starts the main screen from the application context with the message's link, and
        // marks message 1002 read on the server.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("?page=attend", opened.getStringExtra("extra_external_url"))
        Launch.idleUntil { readOnServer(device)["1002"] == "Y" }
        assertEquals("Y", items(inbox)[0].data.readYn)
    }

    @Test
    fun aMessageWithoutAnExpiryDateStillLetsTheInboxListTheOthers() {
        launchMain()
        // The added message has no dates and no group code.
        push.addMessage(push.devices().single().appUserId, JsonObject().apply {
            addProperty("msgId", "3002"); addProperty("msgType", "T"); addProperty("pushTitle", "Undated")
        })
        val inbox = Robolectric.buildActivity(TmsMessageActivity::class.java).setup().get()
        // Passes only if the list still reaches two items while the undated message is on the
        // server.
        Launch.idleUntil { items(inbox).size == 2 }
    }

    @Test
    fun pushSettingsClosesTheInboxAndOpensTheSettingsPageInMain() {
        val inbox = Robolectric.buildActivity(TmsMessageActivity::class.java).setup().get()
        // The push-settings icon finishes the inbox and opens the settings page in the main screen
        // at the app's base URL.
        inbox.findViewById<View>(R.id.push_setting).performClick()
        assertTrue(inbox.isFinishing)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(getBaseUrl() + "?page=setting", opened.getStringExtra("extra_external_url"))
    }

    @Test
    fun theDetailLoadsTheUrlItIsGiven() {
        val url = web.baseUrl() + "/?page=notice"
        // The detail screen's web view must load exactly the URL passed in the extra.
        val detail = Robolectric.buildActivity(TmsMsgDetailActivity::class.java,
            Intent(app, TmsMsgDetailActivity::class.java).putExtra("extra_url", url)).setup().get()
        assertEquals(url, shadowOf(detail.findViewById<WebView>(R.id.tms_msg_detail_webview)).lastLoadedUrl)
    }
}
