/*
 * Runs the private push channel against a real broker process. setUp takes a free port, starts
 * mosquitto on it and waits until it accepts TCP connections. It then clears the MqttManager and
 * MessageDatabase statics and stores the broker URL and the notification flag through TmsUtils. A
 * test sends MQTT.START to RestartReceiver, polls until MqttManager's connection is connected,
 * publishes from a separate client and polls the shadow NotificationManager. tearDown drops the
 * app's connection before stopping the broker.
 */
package com.tms.sdk.push.mqtt

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.api2.ApiClient
import app.database.MessageDatabase
import app.dialog.TmsUtils
import app.mqtt.service.MqttManager
import app.zalreren.ZalreRenManager
import com.google.firebase.messaging.RemoteMessage
import com.tms.sdk.push.FCMPushService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import stubs.pushserver.PushServer
import java.net.Socket

/**
 * The private push channel against a real MQTT broker: Debian's mosquitto, started here on a free
 * port (its absolute path, since the tests run with PATH=/nonexistent).
 */
@RunWith(RobolectricTestRunner::class)
class MqttPushTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var broker: Process
    private var port = 0

    @Before
    fun setUp() {
        // Binds port 0 only to learn a free port; the socket is closed at once so the broker can
        // bind it.
        port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder("/usr/sbin/mosquitto", "-p", port.toString()).redirectErrorStream(true).start()
        // Polls every 50 ms for up to ten seconds; check throws if the broker never starts
        // listening.
        val end = System.currentTimeMillis() + 10_000
        while (!runCatching { Socket("127.0.0.1", port).close() }.isSuccess) {
            check(System.currentTimeMillis() < end) { "mosquitto did not start" }
            Thread.sleep(50)
        }
        // Robolectric keeps statics between tests, so the singletons and any old connection are
        // cleared here.
        MessageDatabase.instance = null
        MqttManager.instance = null
        MqttManager.connection = null
        TmsUtils.putValue(app, "mqtt_server_tcp_url", "tcp://127.0.0.1:$port")
        TmsUtils.putValue(app, "noti_flag", "Y")
    }

    @After
    fun tearDown() {
        // runCatching keeps a failing disconnect from skipping the broker shutdown;
        // disconnectForcibly waits up to one second.
        runCatching { MqttManager.connection?.client?.disconnectForcibly(0, 1000) }
        broker.destroy()
        // waitFor blocks until the process has ended, so no broker outlives its test.
        broker.waitFor()
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks for up to ten seconds, then returns
     * the last result instead of failing. The caller's assertTrue message then names what timed
     * out.
     */
    private fun idleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    /** Published retained, so it reaches the app whenever its subscription lands. */
    private fun publish(topic: String, message: String) = MqttClient("tcp://127.0.0.1:$port", "sender", MemoryPersistence()).apply {
        connect()
        // QoS 1 with retained set: the broker keeps the message on the topic for a subscriber that
        // arrives later.
        publish(topic, message.toByteArray(), 1, true)
        disconnect()
        close()
    }

    private fun start() {
        // The broadcast is queued on the main looper, so idling runs the receiver.
        app.sendBroadcast(Intent(app, RestartReceiver::class.java).setAction("MQTT.START"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messagePublishedToTheDeviceTopicIsShown() {
        // The user id doubles as the topic the app subscribes to; private_flag must be Y for a
        // connection, as privateFlagOffMakesNoConnection shows.
        TmsUtils.putValue(app, "app_user_id", "u5501")
        TmsUtils.putValue(app, "private_flag", "Y")
        start()
        // Connecting happens off the main thread, so the test polls instead of asserting at once.
        assertTrue("connected", idleUntil { MqttManager.connection?.client?.isConnected == true })

        // Published to the topic equal to app_user_id.
        publish("u5501", """{"i":"q-7","notiTitle":"Coupon","notiMsg":"Your coupon is ready","t":"H"}""")

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue("shown", idleUntil {
            shadowOf(manager).allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Coupon" }
        })
        val shown = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Coupon" }
        assertEquals("Your coupon is ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun secondStartWhileConnectedKeepsTheConnection() {
        TmsUtils.putValue(app, "app_user_id", "u5502")
        TmsUtils.putValue(app, "private_flag", "Y")
        start()
        assertTrue("connected", idleUntil { MqttManager.connection?.client?.isConnected == true })
        // A second start while already connected.
        start()

        publish("u5502", """{"i":"q-8","notiTitle":"Again","notiMsg":"Still online","t":"H"}""")

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue("shown", idleUntil {
            shadowOf(manager).allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Again" }
        })
        // The connection made by the first start is still up after the second start and after
        // delivery.
        assertTrue("still connected", MqttManager.connection?.client?.isConnected == true)
    }

    @Test
    fun privateFlagOffMakesNoConnection() {
        TmsUtils.putValue(app, "app_user_id", "u5501")
        TmsUtils.putValue(app, "private_flag", "N")
        start()

        // With the flag at N no connection object is created at all.
        assertNull(MqttManager.connection)
    }

    @Test
    fun wakeUpPushAfterRegistrationConnectsToTheBroker() {
        // Registration with the push server, whose data has privateFlag Y, stores the user id and
        // private_flag (mqtt_flag=Y in tms.properties).
        val server = PushServer.start(0)
        try {
            // Gives the device a fixed ANDROID_ID before registering.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3f2c9a7d1b5e8c40")
            TmsUtils.putValue(app, "server_url", server.url())
            // Cleared so the next client is built with the server_url just stored.
            ApiClient.instance = null
            val codes = mutableListOf<String?>()
            // The callback collects each result code; the message argument is ignored.
            ZalreRenManager(app).requestZalreRen { code, _ -> codes.add(code) }
            assertTrue("registered", idleUntil { codes.isNotEmpty() })
            // Exactly one callback, with code 000.
            assertEquals(listOf("000"), codes)
        } finally {
            server.stop()
        }
        // Registration alone opens no connection.
        assertNull(MqttManager.connection)

        // A data message with no message in it, from the app's sender, as Firebase delivers it.
        val wakeUp = Bundle().apply {
            putString("from", "482910375")
            putString("google.message_id", "0:1700000000000001%abc")
        }
        // The bundle has no i, title or text, only the sender and message id, yet it leads to a
        // broker connection, as the next check shows.
        Robolectric.setupService(FCMPushService::class.java).onMessageReceived(RemoteMessage(wakeUp))

        assertTrue("connected", idleUntil { MqttManager.connection?.client?.isConnected == true })
    }
}
