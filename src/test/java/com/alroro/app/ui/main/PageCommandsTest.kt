/*
 * Sends bridge commands to MainActivity's web view as page JavaScript would and checks the
 * javascript: callback the app loads back, along with the stores, screens and SDK state each
 * command changes. launch brings the activity to the web home against fresh stubs and closes the
 * first-run notice. send calls the JsBridge from its own thread, rethrows what that thread threw,
 * drains the main looper and returns the last loaded URL, which callback's expected string is
 * compared with. Commands behind a permission open TedPermissionActivity, which the helpers build
 * from the recorded intent and either pre-grant or refuse. The nested Contacts provider serves the
 * one contact row the contacts tests pick.
 */
package com.alroro.app.ui.main

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.ContactsContract
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.web.plugin.JsBridge
import com.alroro.app.AlroRoApplication
import com.alroro.app.R
import com.alroro.app.ui.barcode.BarcodeActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.gun0912.tedpermission.TedPermissionActivity
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.time.Duration

/** The page's commands, sent as the page sends them, reach the page's callback. */
@RunWith(RobolectricTestRunner::class)
class PageCommandsTest {
    private lateinit var web: WebApiServer
    private val push = PushServer.start(0)
    private lateinit var main: MainActivity
    private lateinit var webView: WebView
    /**
     * A getter, so each read returns the application Robolectric set up for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AlroRoApplication>()

    /**
     * Runs before every test, so each one starts at the web home with the bridge registered; the
     * stub URL and push endpoint must be set before the activity is built.
     */
    @Before
    fun launch() {
        web = WebApiServer.start(0)
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Launch.idle(Duration.ofMillis(300))
        main.findViewById<TextView>(R.id.btnClose).performClick()
        Launch.idle(Duration.ofSeconds(3))
        webView = main.findViewById(R.id.webView)
    }

    @After
    fun stop() {
        web.stop()
        push.stop()
    }

    /** Page JavaScript calls the bridge on the web view's own thread, not the UI thread. */
    private fun send(callbackId: String, command: String, args: String = "{}"): String? {
        // The cast throws if the page navigated off-site and the app removed the bridge, as
        // anotherSiteLoads… shows it does.
        val bridge = shadowOf(webView).getJavascriptInterface("interface") as JsBridge
        // An exception on the page thread would not fail the test by itself, so it is kept here
        // and rethrown after join on the test thread.
        var failure: Throwable? = null
        val page = Thread { try { bridge.postMessage(callbackId, command, args) } catch (t: Throwable) { failure = t } }
        page.start()
        page.join()
        failure?.let { throw it }
        // Work the bridge posted to the main looper runs here, so the callback's loadUrl has
        // happened before the URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastLoadedUrl
    }

    /**
     * Example: callback("1", "setAuthToken", "{}") gives javascript:nativeCallback("1", true,
     * "setAuthToken", {}). json goes in raw, so it must match the app's key order and spacing
     * exactly.
     */
    private fun callback(id: String, command: String, json: String, success: Boolean = true) =
        "javascript:nativeCallback(\"$id\", $success, \"$command\", $json)"

    /** The permission screen the app opened, run on a device where the permissions are granted. */
    private fun grantThroughPermissionScreen(vararg permissions: String) {
        // Granted before the screen starts, so it finds the permissions already held.
        shadowOf(app).grantPermissions(*permissions)
        openPermissionScreen()
    }

    /** The permission screen the app opened, where the user refuses what it asks for. */
    private fun refuseOnPermissionScreen() {
        val screen = openPermissionScreen()
        // Answering the screen's last request with DENIED for each permission is the user refusing
        // all of them.
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPermissionScreen(): TedPermissionActivity {
        // nextStartedActivity takes the recorded intent off the queue, and the class check fails
        // early if the command opened something else.
        val asked = shadowOf(main).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, asked.component?.className)
        // Building from the recorded intent hands the app's permission request to the screen.
        val screen = Robolectric.buildActivity(TedPermissionActivity::class.java, asked).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun tokensAreStoredWhereTheApiCallsReadThemAndReadBack() {
        // The one PreferenceStore2 of the app graph, the one the refresh interceptor reads. The
        // tokens are a member's of the replacement server: login also refreshes the widget, whose
        // call logs out a member the server refuses.
        val store = app.userRepository.preference
        // setAuthToken answers with an empty object; autoLogin "Y" is stored as the boolean true.
        assertEquals(callback("1", "setAuthToken", "{}"), send("1", "setAuthToken",
            """{"autoLogin":"Y","accessToken":"at-100000001","refreshToken":"rt-100000001","mberNo":"100000001","decMberNo":"77"}"""))
        assertEquals(listOf("at-100000001", "rt-100000001", "100000001", true), listOf(store.authToken2, store.refreshToken2, store.getMberNo(), store.autoLogin2))
        assertTrue(app.userRepository.isLoggedIn())
        assertEquals(callback("2", "getAuthToken", """{"accessToken":"at-100000001","autoLogin":true,"refreshToken":"rt-100000001"}"""),
            send("2", "getAuthToken"))

        // reloadAuthToken replaces only the two tokens; member number and auto-login keep their
        // values.
        send("3", "reloadAuthToken", """{"accessToken":"acc-2","refreshToken":"ref-2"}""")
        assertEquals(listOf("acc-2", "ref-2"), listOf(store.authToken2, store.refreshToken2))

        assertEquals(callback("4", "removeAuthToken", "{}"), send("4", "removeAuthToken"))
        // Removal leaves empty strings and false, not nulls, and getAuthToken then reports them as
        // such.
        assertEquals(listOf("", "", "", false), listOf(store.authToken2, store.refreshToken2, store.getMberNo(), store.autoLogin2))
        assertFalse(app.userRepository.isLoggedIn())
        assertEquals(callback("5", "getAuthToken", """{"accessToken":"","autoLogin":false,"refreshToken":""}"""),
            send("5", "getAuthToken"))
    }

    @Test
    fun loggingInStartsTheMembersAdSessionAndLoggingOutEndsIt() {
        // The ad session starts asynchronously, so the receiver counts SESSION_READY broadcasts
        // and the test waits for the first one before reading the profile.
        val auth = BuzzAdBenefit.getCore().authManager
        var ready = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { ready++ }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter(AuthManager.SESSION_READY))
        // zenvitecUuid, sexSeCode and birthday are the fields the ad profile is built from.
        send("1", "setAuthToken", """{"autoLogin":"Y","accessToken":"at-100000001","refreshToken":"rt-100000001",
            "mberNo":"100000001","zenvitecUuid":"ad-member-1","sexSeCode":"02","birthday":"19900514"}""")
        Launch.idleUntil { ready == 1 }
        val session = auth.userProfile
        // The test expects sexSeCode "02" to give FEMALE and birthday 19900514 to give birth year
        // 1990.
        assertEquals(listOf<Any>("ad-member-1", UserProfile.Gender.FEMALE, 1990), listOf(session.userId, session.gender, session.birthYear))
        assertTrue(session.sessionKey.isNotEmpty())

        send("2", "removeAuthToken")
        // Logging out must clear the profile; the receiver is removed only after that.
        Launch.idleUntil { auth.userProfile == null }
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
    }

    @Test
    fun aScannedCodeIsReturnedToThePage() {
        // Camera is granted up front, so readBarcode starts the scanner without the permission
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        send("scan-1", "readBarcode")
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(BarcodeActivity::class.java.name, started.intent.component?.className)
        // Robolectric cannot close the beep's raw-resource descriptor on this JDK, so the scanner runs silent.
        val scanner = Robolectric.buildActivity(BarcodeActivity::class.java,
            Intent(started.intent).putExtra("BEEP_ENABLED", false)).setup().get()

        // The decoder thread hands a decoded frame to the scanner view's result handler.
        val view = scanner.binding.barcodeView.barcodeView
        // BarcodeView's private resultHandler is read by reflection, so a decode can be injected
        // without a camera frame.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }
            .get(view) as android.os.Handler
        val decoded = BarcodeResult(Result("8801234567893", null, null, BarcodeFormat.EAN_13), null)
        // A zxing_decode_succeeded message carrying a BarcodeResult is what the handler takes as a
        // successful scan.
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, decoded).sendToTarget()
        Launch.idle(Duration.ofMillis(500))

        assertTrue(scanner.isFinishing)
        val scanned = shadowOf(scanner)
        assertEquals(Activity.RESULT_OK, scanned.resultCode)
        // Feeds the scanner's result back to MainActivity, which answers the page with barcodeNo.
        shadowOf(main).receiveResult(started.intent, scanned.resultCode, scanned.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(callback("scan-1", "readBarcode", """{"barcodeNo":"8801234567893"}"""), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aPickedContactIsReturnedToThePage() {
        // Registers Contacts under the contacts authority, so the app's lookup queries it.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        send("c-1", "appContacts")
        // Granting comes after send, because the command is what opens the permission screen.
        grantThroughPermissionScreen(Manifest.permission.READ_CONTACTS)

        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        // Row 7 is the only id Contacts answers. The expected callback has "Hong Gildong" and
        // "010-1234-5678" with the space and dashes removed.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(callback("c-1", "appContacts", """{"phoneNumber":"01012345678","name":"HongGildong"}"""),
            shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aRefusedContactsPermissionAnswersThePageWithFailure() {
        send("c-2", "appContacts")
        refuseOnPermissionScreen()
        // The refusal notice with its close button comes first.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(callback("c-2", "appContacts", "{}", success = false), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aRefusedLocationPermissionSendsNothing() {
        // Unlike contacts, a refused location permission loads no callback, so the last URL must
        // stay the same.
        val before = shadowOf(webView).lastLoadedUrl
        send("loc-2", "getLocationPermission")
        refuseOnPermissionScreen()
        assertEquals(before, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theDeviceLocationIsReturnedToThePage() {
        // Enables the network provider with a last-known fix; the callback returns both
        // coordinates as strings under lati and long.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 37.5665; longitude = 126.978 })
        send("loc-1", "getLocationPermission")
        grantThroughPermissionScreen(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(callback("loc-1", "getLocationPermission", """{"lati":"37.5665","long":"126.978"}"""),
            shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun anUnknownCommandGetsNoAnswer() {
        val before = shadowOf(webView).lastLoadedUrl
        // send returns the last URL, so equality means no callback was loaded, and no activity may
        // start either.
        assertEquals(before, send("x-1", "noSuchCommand", """{"a":"b"}"""))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun anotherSiteLoadsWithoutTheBridgeInTheMainViewAndInAPopUp() {
        val mainView = shadowOf(webView)
        // Calling the client directly simulates a navigation. The app loads the other site without
        // the bridge and adds the bridge back on returning to the stub's base URL.
        mainView.webViewClient.shouldOverrideUrlLoading(webView, "https://other.example/page")
        assertEquals("https://other.example/page", mainView.lastLoadedUrl)
        assertNull(mainView.getJavascriptInterface("interface"))
        mainView.webViewClient.shouldOverrideUrlLoading(webView, web.baseUrl() + "home")
        assertTrue(mainView.getJavascriptInterface("interface") is JsBridge)

        val transport = webView.WebViewTransport()
        // The app is expected to put a new web view into the transport; it starts with the bridge
        // and loses it when it navigates off-site.
        mainView.webChromeClient.onCreateWindow(webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        val popUp = shadowOf(transport.webView)
        assertTrue(popUp.getJavascriptInterface("interface") is JsBridge)
        popUp.webViewClient.shouldOverrideUrlLoading(transport.webView, "https://other.example/login")
        assertNull(popUp.getJavascriptInterface("interface"))
    }

    @Test
    fun utilityCommandsReachTheirScreens() {
        assertEquals(callback("u-1", "shareUrl", """{"title":"Hi","url":"https://a.example/x"}"""),
            send("u-1", "shareUrl", """{"title":"Hi","url":"https://a.example/x"}"""))
        // The share is a chooser whose EXTRA_INTENT carries the title and the URL joined by a
        // newline.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Hi\nhttps://a.example/x", share.getStringExtra(Intent.EXTRA_TEXT))

        send("u-2", "appBrowser", """{"openUrl":"https://b.example/"}""")
        // appBrowser starts an activity with openUrl as its data.
        assertEquals(Uri.parse("https://b.example/"), shadowOf(main).nextStartedActivity.data)

        send("u-3", "setBright", """{"turnOn":"true"}""")
        // turnOn "true" raises the window brightness to its maximum, 1.0.
        assertEquals(1.0f, main.window.attributes.screenBrightness)

        // The count comes back as the string "0" with the stub's data.
        assertEquals(callback("u-4", "getUnreadAlarmCount", """{"count":"0"}"""), send("u-4", "getUnreadAlarmCount"))
        send("u-5", "setIsHome", """{"home":"false"}""")
        assertFalse(main.isHome)
        send("u-6", "appGuide")
        assertTrue(main.popFragment is app.onboarding.UseGuideFragment)
    }

    /** The device's contacts: one phone number row, id 7. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Columns come from the app's projection, and addRow needs exactly one value per column,
         * name first. Only Data.CONTENT_URI queried with "_id=?" and argument 7 gets the row;
         * every other query gets an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val rows = MatrixCursor(projection)
            if (uri == ContactsContract.Data.CONTENT_URI && selection == "_id=?" && args?.toList() == listOf("7")) rows.addRow(arrayOf("Hong Gildong", "010-1234-5678"))
            return rows
        }
        /**
         * Type lookups and writes do nothing here.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
