/*
 * Checks the retry path for failed read receipts. Before each test one pending read entry is
 * stored in the pref_tms shared preferences. A start broadcast is then sent to
 * ReadMsgResendScheduler and the main looper is idled so its onReceive runs. The shadow
 * AlarmManager shows whether a retry alarm was set, and the stored resend count shows what
 * happened at the limit.
 */
package com.tms.sdk.api.request

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A failed read receipt schedules a retry alarm; after five attempts the scheduler gives up. */
@RunWith(RobolectricTestRunner::class)
class ReadMsgResendSchedulerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences("pref_tms", Context.MODE_PRIVATE)
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun setUp() {
        // commit() writes synchronously, so the entry is stored before the broadcast arrives.
        prefs.edit().putString("read_list", """[{"msgId":"m-1","workday":"20260101000000"}]""").commit()
    }

    private fun readMsgFailed() {
        app.sendBroadcast(Intent(app, ReadMsgResendScheduler::class.java).setAction("ACTION_RESEND_START_FROM_READMSG"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun failedReadReceiptSchedulesARetry() {
        readMsgFailed()

        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        // The retry is scheduled for a later time, not for now.
        assertTrue(alarm!!.triggerAtTime > System.currentTimeMillis())
    }

    @Test
    fun retriesStopAtTheLimit() {
        // Starts the counter at the limit of five attempts.
        prefs.edit().putInt("PREF_READMSG_RESEND_COUNT", 5).commit()

        readMsgFailed()

        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The count is reset to zero rather than removed: a missing key would read as the default
        // -1 here.
        assertEquals(0, prefs.getInt("PREF_READMSG_RESEND_COUNT", -1))
    }
}
