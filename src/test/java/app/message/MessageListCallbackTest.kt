/*
 * Runs the inbox's list step against the stub push server. The test registers the device and
 * queues one extra message for it on the server. MessageListFetcher then fetches the list, and
 * MessageListCallback turns it into TmsMessageItem rows. Before each test the client, database and
 * TmsManager singletons are cleared so no earlier test's state leaks in, and the server address is
 * stored where the push library reads it. Replies arrive on the main looper, so the test pumps it
 * by hand.
 */
package app.message

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.api2.ApiClient
import app.database.MessageDatabase
import app.dialog.TmsManager
import app.dialog.TmsUtils
import app.tms.item.TmsMessageItem
import app.zalreren.MessageListFetcher
import app.zalreren.ZalreRenManager
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.pushserver.PushServer

/** The inbox's list step: the device's messages from the replacement push server become inbox items. */
@RunWith(RobolectricTestRunner::class)
class MessageListCallbackTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: PushServer

    @Before
    fun setUp() {
        // Clearing these singletons makes the next use build a new client and database for this
        // test's application.
        ApiClient.instance = null
        MessageDatabase.instance = null
        // TmsManager keeps its own singleton (private) holding the previous test's database.
        TmsManager::class.java.getDeclaredField("instanceTms").apply { isAccessible = true }.set(null, null)
        // A fixed Android id is put in place before any registration runs.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3f2c9a7d1b5e8c40")
        server = PushServer.start(0)
        // The stub's port differs on every start, so server_url is rewritten for each test.
        TmsUtils.putValue(app, "server_url", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Pumps the main looper every 10 ms until the condition holds or 15 seconds pass. The final
     * assert is what turns a timeout into a test failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun heldMessagesBecomeNumberedItemsWithMap1SplitFromTheLink() {
        var registered: String? = null
        ZalreRenManager(app).requestZalreRen { code, _ -> registered = code }
        idleUntil { registered != null }
        // 000 is the success code that registration passes to the callback.
        assertEquals("000", registered)
        // The server already holds two messages for the device, and this added one comes first in
        // the list the callback receives.
        server.addMessage(server.devices().single().appUserId, JsonObject().apply {
            addProperty("msgId", "3001"); addProperty("msgGrpCd", "200"); addProperty("msgType", "T")
            // The appLink packs a map1 value after a double bar. The callback splits
            // "?page=event||map1=coupon-7" into appLink "?page=event" and map1 "coupon-7".
            addProperty("pushTitle", "Coupon"); addProperty("appLink", "?page=event||map1=coupon-7")
            addProperty("regDate", "20240201090000"); addProperty("expireDate", "20991231235959")
        })

        var items: List<TmsMessageItem>? = null
        // As TmsMessageViewModel.onCreate starts it.
        MessageListFetcher(app).start(MessageListCallback(ContextHolder(app)) { list: ArrayList<*> ->
            items = list.map { it as TmsMessageItem }
        })
        idleUntil { items != null }

        assertEquals(listOf("Coupon", "Attendance event", "Welcome"), items!!.map { it.data.pushTitle })
        // position numbers the items from 0 in list order.
        assertEquals(listOf(0, 1, 2), items!!.map { it.position })
        assertEquals("?page=event", items!![0].data.appLink)
        assertEquals("coupon-7", items!![0].data.map1)
        assertTrue(items!![0].showNoticeOnly.get())
    }
}
