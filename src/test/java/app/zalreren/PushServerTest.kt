/*
 * Exercises the push library end to end against the stub push server. It covers registration,
 * binding and unbinding a customer, consent flags, session renewal after expiry or idle time, the
 * daily log upload, a refused registration, and reading messages. Each test starts with the client
 * and database singletons cleared, a fixed Android id, and server_url pointing at a fresh stub.
 * Most tests register first. Replies collects what ApiClient.ResponseCallback delivers, and
 * awaitReply pumps the main looper until a reply is in.
 */
package app.zalreren

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.api2.ApiClient
import app.database.MessageDatabase
import app.dialog.TmsManager
import app.dialog.TmsUtils
import app.push.message.ApiLogEntity
import app.push.notification.NotificationHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.pushserver.PushServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter.BASIC_ISO_DATE

/**
 * The push library against the replacement push server, called the way the app calls it:
 * TmsInitCoroutine (ZalreRenManager), MainActivity.tmsLogin (LoginContext), TmsLogoutCoroutine
 * (LogoutContext) and TmsSetConfigCoroutine (NotiSettings). The coroutines themselves wait for
 * MainActivity to compile.
 */
@RunWith(RobolectricTestRunner::class)
class PushServerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: PushServer

    /** Keeps the replies a callback gets. */
    private class Replies : ApiClient.ResponseCallback {
        val codes = mutableListOf<String?>()
        var json: JSONObject? = null
        override fun onResult(code: String?, result: JSONObject?) {
            codes.add(code)
            json = result
        }
    }

    @Before
    fun setUp() {
        // The library keeps its client and database as singletons; each test has a new app.
        ApiClient.instance = null
        MessageDatabase.instance = null
        // A fixed Android id is put in place before the library first runs.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3f2c9a7d1b5e8c40")
        server = PushServer.start(0)
        // The stub's port differs on every start, so server_url is rewritten for each test.
        TmsUtils.putValue(app, "server_url", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs the main looper (Volley and AsyncTask answer there) until the callback has answered. */
    private fun awaitReply(replies: Replies): String? {
        val end = System.currentTimeMillis() + 15_000
        // Polls every 10 ms for at most 15 seconds.
        while (replies.codes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one reply must have arrived: zero means a timeout, and two means the callback
        // answered twice.
        assertEquals("one reply", 1, replies.codes.size)
        return replies.codes[0]
    }

    private fun register(): String? {
        val replies = Replies()
        ZalreRenManager(app).requestZalreRen(replies)
        return awaitReply(replies)
    }

    /**
     * single() fails unless the server holds exactly one device.
     */
    private fun device() = server.devices().single()

    /**
     * Reads a raw string from the pref_tms preferences file, or null when the key is absent.
     */
    private fun prefTms(key: String) = app.getSharedPreferences("pref_tms", Context.MODE_PRIVATE).getString(key, null)

    @Test
    fun freshInstallRegistersAndStoresItsUserIdAndKey() {
        assertEquals("000", register())

        val device = device()
        assertEquals(device.appUserId, NotificationHelper.getAppUserId(app))
        // enc_key is kept encrypted under the init key and opens to the session key.
        val encKey = TmsUtils.getValue(app, "enc_key")
        assertNotEquals(device.sessionKey, encKey)
        assertEquals(device.sessionKey, TmsUtils.decryptAndDecompress(encKey, NotificationHelper.decodeName()))
        // The registration status is stored in the pref_tms file.
        assertEquals("zalreren_complete", prefTms("pref_zalreren_status"))
        assertEquals("Y", TmsUtils.getValue(app, "noti_flag"))
        // A fresh registration starts with notifications on and marketing off.
        assertEquals("N", TmsUtils.getValue(app, "mkt_flag"))
        // The registration sent the literal noToken as its push token.
        assertEquals("noToken", device.lastRegistration.get("pushToken").asString)
        // The uuid stored locally is the one the server recorded for the device.
        assertEquals(TmsUtils.getValue(app, "uuid"), device.uuid)
    }

    @Test
    fun loginThenLogoutBindsAndUnbindsTheCustomer() {
        assertEquals("000", register())

        // MainActivity.tmsLogin
        val custId = "100000001"
        val login = LoginContext(app)
        TmsUtils.putValue(login.context, "cust_id", custId)
        // Logging in as a different customer from the last one wipes the local messages and resets
        // max_user_msg_id to -1 before the server call.
        if (custId != TmsUtils.getValue(login.context, "logined_cust_id")) {
            login.database.deleteAll()
            TmsUtils.putValue(login.context, "max_user_msg_id", "-1")
        }
        val loggedIn = Replies()
        // LoginFlagsHandler stores the logged-in state and customer id, then passes the reply on
        // to loggedIn.
        login.sdk.request("login.m", JSONObject().put("custId", custId), LoginFlagsHandler(login, loggedIn))
        assertEquals("000", awaitReply(loggedIn))
        assertEquals(custId, device().custId)
        assertEquals("Y", TmsUtils.getValue(app, "logined_state"))
        assertEquals(custId, TmsUtils.getValue(app, "logined_cust_id"))

        // TmsLogoutCoroutine
        val logout = LogoutContext(app)
        // Logout clears cust_id, resets the message marker and empties the local messages before
        // telling the server.
        TmsUtils.putValue(logout.context, "cust_id", "")
        TmsUtils.putValue(logout.context, "max_user_msg_id", "-1")
        logout.database.deleteAll()
        val loggedOut = Replies()
        logout.sdk.request("logout.m", JSONObject(), LogoutFlagsHandler(logout, loggedOut))
        assertEquals("000", awaitReply(loggedOut))
        // After logout the server keeps the device with an empty customer id, and the local
        // logged-in flag turns N.
        assertEquals("", device().custId)
        assertEquals("N", TmsUtils.getValue(app, "logined_state"))
    }

    @Test
    fun consentChangeReachesTheServer() {
        assertEquals("000", register())

        // TmsSetConfigCoroutine(activity, false, false)
        val settings = NotiSettings(app)
        val replies = Replies()
        // NotiFlagCallback copies the accepted flags into local storage, so the server and the app
        // end up agreeing.
        settings.manager.request("setConfig.m", settings.buildNotiBody("N", "N"), NotiFlagCallback(settings, replies))
        assertEquals("000", awaitReply(replies))
        assertEquals("N", device().notiFlag)
        assertEquals("N", device().mktFlag)
        assertEquals("N", TmsUtils.getValue(app, "noti_flag"))
        assertEquals("N", TmsUtils.getValue(app, "mkt_flag"))
    }

    @Test
    fun expiredSessionRegistersAgainAndRepeatsTheCall() {
        assertEquals("000", register())
        val firstKey = device().sessionKey
        // expireSessions makes the server reject the current session key on the next call.
        server.expireSessions()

        // The server answers 105; ApiClient.handleResponse registers again and repeats the call,
        // and only the repeated call's reply reaches the callback.
        val settings = NotiSettings(app)
        val replies = Replies()
        settings.manager.request("setConfig.m", settings.buildNotiBody("Y", "Y"), NotiFlagCallback(settings, replies))
        assertEquals("000", awaitReply(replies))
        assertEquals("Y", device().mktFlag)
        // A new session key was issued, and enc_key was rewritten so that it opens to the new key.
        assertTrue(device().sessionKey != null && device().sessionKey != firstKey)
        assertEquals(device().sessionKey, TmsUtils.decryptAndDecompress(TmsUtils.getValue(app, "enc_key"), NotificationHelper.decodeName()))
    }

    @Test
    fun aSessionIdleForOverThirtyMinutesRegistersAgainAndRepeatsTheCall() {
        assertEquals("000", register())
        val firstKey = device().sessionKey
        // The last call was 31 minutes ago.
        ApiClient.getInstance(app).prefs.putString("pref_last_api_time", (System.currentTimeMillis() - 31 * 60_000).toString())

        val settings = NotiSettings(app)
        val replies = Replies()
        settings.manager.request("setConfig.m", settings.buildNotiBody("Y", "Y"), NotiFlagCallback(settings, replies))
        assertEquals("000", awaitReply(replies))
        // Only the key change is checked; the setConfig call itself still succeeds.
        assertNotEquals("registered again", firstKey, device().sessionKey)
    }

    @Test
    fun thePreviousDaysLogsAreUploadedOnTheNextDay() {
        assertEquals("000", register())
        TmsUtils.putValue(app, "api_log_flag", "Y")
        // The date is taken in Seoul time and formatted as yyyyMMdd, so for example 20240201 gives
        // the previous day 20240131.
        val today = TmsUtils.currentDateSeoul()
        val day = LocalDate.parse(today, BASIC_ISO_DATE).minusDays(1).format(BASIC_ISO_DATE)
        MessageDatabase.getInstance(app).insertApiLog(ApiLogEntity().apply {
            date = day; time = "101500"; logType = "A"; api = "readMsg"; param = "{}"; result = "{}"
        })
        // The previous day's upload was accepted.
        TmsUtils.putValue(app, "yesterday", day)
        TmsUtils.putValue(app, "oneday_log", "Y")

        // Once the upload completes, uploadDailyLog moves yesterday on to today. The loop waits up
        // to 5 seconds for that move without failing by itself, and the asserts after it catch a
        // timeout.
        ZalreRenManager(app).uploadDailyLog()
        val end = System.currentTimeMillis() + 5_000
        while (TmsUtils.getValue(app, "yesterday") != today && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val logs = device().logs
        assertEquals("one upload", 1, logs.size())
        // The upload groups API logs under apiLogs, keyed by their yyyyMMdd day.
        val dayLogs = logs[0].asJsonObject.getAsJsonObject("apiLogs").getAsJsonArray(day)
        assertEquals(listOf("readMsg"), dayLogs.map { it.asJsonObject.get("api").asString })
        assertEquals(today, TmsUtils.getValue(app, "yesterday"))
    }

    @Test
    fun refusedRegistrationPassesTheServerCodeOnAndStoresNothing() {
        // An app key the stub does not accept makes it refuse the registration.
        TmsUtils.putValue(app, "app_key", "not-this-app")

        // The server's refusal code reaches the callback unchanged, and nothing is stored: the
        // user id and enc_key read back as empty strings.
        assertEquals(PushServer.BAD_APP_KEY, register())
        assertEquals("", NotificationHelper.getAppUserId(app))
        assertEquals("", TmsUtils.getValue(app, "enc_key"))
        assertTrue(server.devices().isEmpty())
    }

    @Test
    fun messagesOfTheDeviceAreFetchedAndMarkedRead() {
        assertEquals("000", register())
        val fetched = Replies()
        MessageListFetcher(app).start(fetched)
        assertEquals("000", awaitReply(fetched))
        // The server starts a new device with two messages, and TmsManager's list holds them after
        // the fetch.
        val stored = TmsManager.getInstance(app).messages
        assertEquals(listOf("Attendance event", "Welcome"), stored.map { it.pushTitle })

        // TmsMessageActivity marks one message read through ReadMsgSender.
        val message = stored[0]
        val sender = ReadMsgSender(app)
        // The read list is a JSON array holding one entry built from the message id.
        val reads = JSONArray().put(NotificationHelper.buildMessageJson(message.msgId))
        val read = Replies()
        sender.manager.request("readMsg.m", sender.buildReadsBody(reads), ReadMsgCallback(sender, message.msgId, reads, read))
        assertEquals("000", awaitReply(read))
        assertEquals("Y", device().messages.single { it.get("msgId").asString == message.msgId }.get("readYn").asString)
        // The read flag is set both on the server and in the local row, which is looked up by
        // userMsgId rather than msgId.
        assertEquals("Y", MessageDatabase.getInstance(app).getMessage(message.userMsgId).readYn)
    }
}
