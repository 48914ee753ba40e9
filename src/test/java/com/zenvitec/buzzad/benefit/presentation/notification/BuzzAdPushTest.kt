/*
 * Registers a reward notification with BuzzAdPush by clicking through its dialogs, then lets the
 * test WorkManager run the app-supplied RewardWorker and checks what it posts. Registration ticks
 * hours in a checkbox dialog, and the worker posts only inside the hours chosen. readyToNotify
 * sets up what a post needs: a session key on the user profile, a push remote config whose icon
 * comes from a local HTTP server, and a valid first feed ad through FeedHandler.preloadSource.
 * stop() puts the shared statics back and closes WorkManager's test database.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import com.alroro.app.R
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Launch
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

/** Job 36: the ad library's reward notification, registered through BuzzAdPush and run by WorkManager. */
@RunWith(RobolectricTestRunner::class)
class BuzzAdPushTest {
    /** The worker an app hands in; it counts its finished runs. */
    class RewardWorker(context: Context, params: WorkerParameters) : NotificationWorker(context, params) {
        override val notificationConfig = NotificationConfig("feed-unit-real", 7)
        /**
         * Counts a run only when the parent's work succeeds; an errored Single adds nothing.
         */
        override fun createWork(): Single<Result> = super.createWork().doOnSuccess { runs.incrementAndGet() }

        companion object {
            /**
             * Kept in the companion because WorkManager builds the worker itself, so the test
             * never holds the instance; start() resets it to zero.
             */
            val runs = AtomicInteger()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Both dialog images are set to the empty image resource.
     */
    private val push = BuzzAdPush(RewardWorker::class.java,
        PushDialogConfig(PushDialogConfig.EMPTY_IMAGE_RESOURCE, PushDialogConfig.EMPTY_IMAGE_RESOURCE, null, null))
    private val events = mutableListOf<String>()
    private val listener = object : BuzzAdPush.OnRegisterListener {
        override fun onSuccess() { events += "success" }
        override fun onCanceled() { events += "canceled" }
    }
    /**
     * The current hour, read once per test instance, for choosing hours inside or outside the
     * present one.
     */
    private val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    /**
     * Bound to an OS-chosen port on the loopback address; it only starts serving in readyToNotify.
     */
    private val iconServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun start() {
        // A test WorkManager must be initialized before any WorkManager.getInstance call in the
        // test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        RewardWorker.runs.set(0)
    }

    @After
    fun stop() {
        FeedHandler.preloadSource = Callable { emptyList() }
        iconServer.stop(0)
        BuzzAdBenefitBase.getInstance().core.authManager.userProfile = UserProfile.Builder(null).build()
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    /** Goes through the library's two dialogs, ticking the given hours, and confirms. */
    private fun registerWithDialog(vararg hours: Int) {
        push.registerWithDialog(activity, listener)
        // The first dialog's positive button opens the hours dialog.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positiveButton).performClick()
        val hoursDialog = ShadowDialog.getLatestDialog()
        val boxes = hoursDialog.findViewById<LinearLayout>(R.id.layoutNotiPlusCheckbox)
        for (chosen in hours) {
            // Checkboxes are matched by the parser's label for the hour, so 13 is found by 1 PM.
            val label = PushHourParser(app).convertHourToString(chosen)
            (0 until boxes.childCount).map { boxes.getChildAt(it) as CheckBox }.single { it.text == label }.performClick()
        }
        hoursDialog.findViewById<TextView>(R.id.positiveButton).performClick()
        // Exactly one success callback and no cancel.
        assertEquals(listOf("success"), events)
    }

    /**
     * single() expects exactly one WorkInfo under the push's unique work name.
     */
    private fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(push.workName).get().single()

    @Test
    fun registrationSchedulesTheWorkerAndUnregistrationCancelsIt() {
        assertFalse(push.isRegistered(app))
        registerWithDialog(9, 21)
        assertTrue(push.isRegistered(app))
        // WorkManager tags each request with its worker's class name, so this shows the app's
        // worker was scheduled.
        assertTrue(RewardWorker::class.java.name in work().tags)

        push.unregisterWithDialog(activity, listener)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positiveButton).performClick()
        assertFalse(push.isRegistered(app))
        // The unique work stays listed, in the cancelled state.
        assertEquals(WorkInfo.State.CANCELLED, work().state)
    }

    /** A session has started, the remote config has arrived and the feed's first ad is a valid one. */
    private fun readyToNotify() {
        // Android creates the manifest's providers (Picasso's) at start; Robolectric when first asked.
        app.contentResolver.acquireContentProviderClient("com.alroro.app.com.squareup.picasso")!!.close()
        // A session key on the user profile; stop() replaces it with a profile without one.
        BuzzAdBenefitBase.getInstance().core.authManager.userProfile = UserProfile.Builder(null).sessionKey("session").build()
        val png = ByteArrayOutputStream()
        // An 8x8 PNG served as the notification's large icon.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        iconServer.createContext("/icon.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size().toLong())
            exchange.responseBody.use { it.write(png.toByteArray()) }
        }
        iconServer.start()
        // The icon URL uses the port the OS assigned.
        val icon = "http://127.0.0.1:${iconServer.address.port}/icon.png"
        push.getPushRepository(app).setPushRemoteConfig(
            PushRemoteConfig(PushRemoteConfigEntry("Rewards waiting", "Open the feed for points", icon)))
        val ad = Ad(1, "quiz", "Join", 10, 0, listOf(Creative(Creative.Type.NATIVE, "Quiz", "Answer and earn", null, "Join", "https://ads.example/1")))
        // The first preloaded feed ad is a native ad with a full creative.
        FeedHandler.preloadSource = Callable { listOf(NativeAd(ad)) }
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun theWorkerPostsItsNotificationInsideTheChosenHours() {
        readyToNotify()
        // (hour + 1) % 24 wraps 23 to 0, so both chosen hours stay valid.
        registerWithDialog(hour, (hour + 1) % 24)
        // Waits for the first successful run of the worker.
        Launch.idleUntil { RewardWorker.runs.get() == 1 }

        val notification = notifications().single()
        assertEquals("Rewards waiting", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Open the feed for points", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The small icon is the theme's reward icon.
        assertEquals(ZenvitecTheme().getZenvitecRewardIcon(app), notification.smallIcon.resId)
        assertNotNull(notification.getLargeIcon())
    }

    @Test
    fun theWorkerPostsNothingOutsideTheChosenHours() {
        readyToNotify()
        // (hour + 12) % 24 is never the current hour; at 15 it chooses 3.
        registerWithDialog((hour + 12) % 24)
        Launch.idleUntil { RewardWorker.runs.get() == 1 }

        // The worker ran and succeeded, yet posted nothing.
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun pushHourParserTurnsHoursIntoItsStringAndBack() {
        val parser = PushHourParser(app)
        // Hours are written as numbers separated by single spaces and parsed back in the same
        // order.
        assertEquals("0 9 21", parser.convertHoursToFormattedString(listOf(0, 9, 21)))
        assertEquals(listOf(0, 9, 21), parser.convertFormattedStringToHours("0 9 21"))
        // 0 reads as 12 AM and 12 as 12 PM.
        assertEquals(listOf("12 AM", "12 PM", "1 PM"), listOf(0, 12, 13).map { parser.convertHourToString(it) })
    }
}
