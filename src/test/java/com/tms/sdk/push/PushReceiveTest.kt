/*
 * Feeds push payloads into FCMPushService.onMessageReceived as RemoteMessage bundles, the shape
 * Firebase builds, and checks what follows. The results are rows in the message database,
 * notifications in the shadow NotificationManager, and started activities and services. setUp
 * clears the cached MessageDatabase and turns the notification flag on. Picture cases fetch their
 * image from a local PushServer, which each of them stops in a finally block. Tests whose
 * notification appears later wait through shown() or Launch.idleUntil; the others idle the main
 * looper once after delivery.
 */
package com.tms.sdk.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.database.MessageDatabase
import app.dialog.TmsUtils
import app.notification.animation.NotificationAnimatedService
import app.notification.animation.NotificationSlideService
import com.alroro.app.R
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import org.json.JSONObject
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
import java.util.Date

/** A push as Firebase delivers it to FCMPushService, through PushReceiver to the notification. */
@RunWith(RobolectricTestRunner::class)
class PushReceiveTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read lists the notifications posted so far.
     */
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The one notification titled [title], once it is posted. */
    private fun shown(title: String): Notification {
        // Keeps idling until a notification with this title has been posted.
        Launch.idleUntil { notifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == title } }
        // single() fails if more than one notification carries the title.
        return notifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == title }
    }

    @Before
    fun setUp() {
        // Clears the singleton so the next getInstance builds a new database instead of reusing
        // one from an earlier test.
        MessageDatabase.instance = null
        // With this flag on, a missing notification can only come from the rule the test checks.
        TmsUtils.putValue(app, "noti_flag", "Y")
    }

    /**
     * The RemoteMessage Firebase builds from its intent: sender (by default the app's, as in
     * tms.properties), message id and the data keys.
     */
    private fun deliver(vararg data: Pair<String, String>, from: String = "482910375") {
        val bundle = Bundle()
        bundle.putString("from", from)
        // Every delivery carries this same message id; the messages differ by their data key i.
        bundle.putString("google.message_id", "0:1700000000000000%abc")
        data.forEach { (k, v) -> bundle.putString(k, v) }
        // A new service instance on each call, as the system would create it.
        Robolectric.setupService(FCMPushService::class.java).onMessageReceived(RemoteMessage(bundle))
        // Runs work the service posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The width of the picture in the notification's expanded view, or null while it has none. */
    private fun pictureWidth(notification: Notification): Int? {
        // Inflates the expanded RemoteViews into a throwaway parent so that its image view can be
        // read.
        val view = notification.bigContentView.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.notification_imageview)
        // A picture that is not loaded yet leaves a drawable that is null or not a bitmap, and the
        // result is null.
        return (view.drawable as? BitmapDrawable)?.bitmap?.width
    }

    private fun storedIds(): List<String> {
        val cursor = MessageDatabase.getInstance(app).query("SELECT MSG_ID FROM TBL_MSG", null)
        // Reads each MSG_ID in cursor order until moveToNext is false; use closes the cursor even
        // if reading throws.
        return cursor.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    @Test
    fun dataMessageIsStoredAndShown() {
        deliver("i" to "m-100", "notiTitle" to "Weekend sale", "notiMsg" to "Double points today", "t" to "H")

        // Exactly one row: the message is stored once.
        assertEquals(listOf("m-100"), storedIds())
        // The message's own notification, next to the group summary PushReceiver keeps.
        val shown = notifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Weekend sale" }
        assertEquals("Double points today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun shownMessageOpensThePopupScreen() {
        deliver("i" to "m-103", "notiTitle" to "Event", "notiMsg" to "Open the popup", "t" to "H")

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.tms.sdk.DefaultDialog", started.component!!.className)
        // The popup carries the same notiMsg extra that came in with the push.
        assertEquals("Open the popup", started.getStringExtra("notiMsg"))
    }

    @Test
    fun imageMessageShowsThePushServersPictureExpanded() {
        val server = PushServer.start(0)
        try {
            deliver("i" to "m-104", "notiTitle" to "New menu", "notiMsg" to "Open to see it", "t" to "H",
                "notiImg" to server.url() + "images/sale.png")

            val shown = shown("New menu")
            assertEquals(R.layout.notification_bigpicture_expanded, shown.bigContentView.layoutId)
            // A width appears only once the picture has been fetched from the stub and set on the
            // expanded view's image.
            assertEquals(360, pictureWidth(shown))
        } finally {
            server.stop()
        }
    }

    @Test
    fun animatedMessageStartsItsServiceWhichPostsTheNotification() {
        val server = PushServer.start(0)
        try {
            // Granted at install on a device (a normal permission); Robolectric grants none by itself.
            shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE)
            val picture = server.url() + "images/sale.png"
            // c holds JSON whose img field is itself a JSON array written out as a string, listing
            // the same picture twice.
            deliver("i" to "m-105", "notiTitle" to "Flash sale", "notiMsg" to "Two frames", "t" to "H", "category" to "A",
                "c" to JSONObject().put("img", JSONArray().put(picture).put(picture).toString()).toString())

            val started = shadowOf(app).nextStartedService
            assertEquals(NotificationAnimatedService::class.java.name, started.component!!.className)
            // Robolectric only records the started intent; building the service with it and
            // calling startCommand is what runs it.
            val service = Robolectric.buildService(NotificationAnimatedService::class.java, started).create().startCommand(0, 1).get()
            // The service goes to the foreground under id 236.
            assertEquals(236, shadowOf(service).lastForegroundNotificationId)
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // The same id 236 is polled until the notification is reposted with its picture
            // loaded.
            Launch.idleUntil { pictureWidth(manager.getNotification(236)) == 360 }
            assertEquals("Flash sale", manager.getNotification(236).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun chatMessageWithAThumbnailButNoPictureIsShown() {
        // Robolectric keeps library statics from test to test: a new process has no cached FileProvider folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val server = PushServer.start(0)
        try {
            deliver("i" to "m-106", "notiTitle" to "Chat", "notiMsg" to "Hello there", "t" to "H", "style" to "C",
                "thumbnail" to server.url() + "images/sale.png")

            assertEquals("Hello there", shown("Chat").extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun slideServiceRestartedWithFewerImagesAfterNextPostsItsNotification() {
        val server = PushServer.start(0)
        try {
            shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE)
            val picture = server.url() + "images/sale.png"
            // Builds a start or next intent with the given number of copies of the picture in c,
            // always under notification id 235.
            fun command(action: String, images: Int) = Intent(app, NotificationSlideService::class.java).setAction(action)
                .putExtra("notiTitle", "Slides").putExtra("notiMsg", "Swipe").putExtra("notificationId", 235)
                .putExtra("c", JSONObject().put("img", JSONArray(List(images) { picture }).toString()).toString())
            // Starts with three images, then two next steps, then a restart with only one image;
            // the service must still post its notification.
            val controller = Robolectric.buildService(NotificationSlideService::class.java, command(NotificationSlideService.ACTION_START, 3))
                .create().startCommand(0, 1)
            controller.withIntent(command(NotificationSlideService.ACTION_NEXT, 3)).startCommand(0, 2)
            controller.withIntent(command(NotificationSlideService.ACTION_NEXT, 3)).startCommand(0, 3)
            controller.withIntent(command(NotificationSlideService.ACTION_START, 1)).startCommand(0, 4)

            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // The service stays in the foreground under the id from the intents.
            assertEquals(235, shadowOf(controller.get()).lastForegroundNotificationId)
            assertEquals("Slides", manager.getNotification(235).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun messageInsideDoNotDisturbHoursIsStoredButNotShown() {
        // Turns do-not-disturb on, with a window the test expects to include the moment of
        // delivery.
        TmsUtils.putValue(app, "do_not_disturb_flag", "Y")
        TmsUtils.putValue(app, "do_not_disturb_time", "00002359")

        deliver("i" to "m-101", "notiTitle" to "Night", "notiMsg" to "Quiet", "t" to "H")

        // The message is still stored; only its notification is held back.
        assertEquals(listOf("m-101"), storedIds())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun doNotDisturbAcrossMidnightHoldsAtAMonthsEnd() {
        // 23:00 to 01:00 set on January 31, checked at 00:30 that day.
        assertTrue(TmsUtils.isInDoNotDisturb(Date(124, 0, 31, 23, 0), Date(124, 0, 31, 1, 0), Date(124, 0, 31, 0, 30)))
    }

    @Test
    fun messageFromAnotherSenderIsDropped() {
        // A sender other than the app's is dropped before anything is stored or shown.
        deliver("i" to "m-102", "notiTitle" to "Other", "notiMsg" to "Sender", "t" to "H", from = "777")

        assertTrue(storedIds().isEmpty())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenIsStored() {
        Robolectric.setupService(FCMPushService::class.java).onNewToken("fcm-token-42")

        // onNewToken stores the token under registration_id unchanged.
        assertEquals("fcm-token-42", TmsUtils.getValue(app, "registration_id"))
    }
}
