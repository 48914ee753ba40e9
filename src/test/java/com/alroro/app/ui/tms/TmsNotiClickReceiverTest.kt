/*
 * Delivers a push-tap intent straight to the receiver's onReceive, then checks the activity it
 * starts from the application context. The link in the payload carries an extra part after a
 * double bar, and the main screen must get the link with that part removed as its external URL
 * extra.
 */
package com.alroro.app.ui.tms

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.alroro.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmsNotiClickReceiverTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aTappedPushOpensItsLinkWithoutTheMapPartInTheWebHome() {
        val tap = Intent("com.alroro.app.tms_click_action")
            .setComponent(ComponentName(app, TmsNotiClickReceiver::class.java))
            .putExtra("i", "m-1")
            .putExtra("d", """{"l":"https://m.membership.example/?page=attend||map1=event"}""")
        // onReceive is called directly, not through a broadcast, so the started activity can be
        // checked as soon as the call returns.
        TmsNotiClickReceiver().onReceive(app, tap)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("https://m.membership.example/?page=attend", opened.getStringExtra("extra_external_url"))
    }
}
