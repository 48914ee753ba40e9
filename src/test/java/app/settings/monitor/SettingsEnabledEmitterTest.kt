/*
 * Checks the overlay permission monitor used by the pop opt-in. While drawing over other apps is
 * not allowed, check() completes without a value. Once it is allowed, check() emits true and
 * starts the opt-in activity again. The restarting intent carries extras marking the settings
 * result and the request code the monitor was built with.
 */
package app.settings.monitor

import android.app.Activity
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The pop opt-in's overlay monitor: its check emits true once the permission is granted and brings the sheet back. */
@RunWith(RobolectricTestRunner::class)
class SettingsEnabledEmitterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * 100 is the request code that the monitor hands back in the restarting intent.
     */
    private val monitor = OverlaySettingsMonitor(activity, OptInAndShowPopActivity::class.java, 100)

    @Test
    fun withoutThePermissionTheCheckCompletesWithoutAValue() {
        monitor.check().test().assertNoValues().assertComplete()
        // Without the permission, no activity is started either.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun onceThePermissionIsGrantedTheCheckEmitsTrueAndBringsTheSheetBack() {
        ShadowSettings.setCanDrawOverlays(true)
        monitor.check().test().assertValue(true).assertComplete()
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(OptInAndShowPopActivity::class.java.name, back.component!!.className)
        // The extras are read under the monitor's full key strings, and the result flag is true.
        assertTrue(back.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false))
        assertEquals(100, back.getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0))
    }
}
