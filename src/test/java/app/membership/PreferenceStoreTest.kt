/*
 * Checks that PreferenceStore2 writes into the default shared preferences under fixed keys, and
 * that a second store instance reads the same values back. This shows the values live in the
 * preferences, not in the instance. It also pins the Y/N string conversion helpers.
 */
package app.membership

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.membership.prefs.PreferenceStore2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun valuesAreStoredUnderTheirKeysAndReadBackByANewStore() {
        val store = PreferenceStore2(app)
        store.setMberNo("100000001")
        store.setAutoLogin(true)
        store.setAuthToken("token-1")

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The member number and token keys carry the personal. prefix while autoLogin has none,
        // and the assertions pin these exact key strings.
        assertEquals("100000001", prefs.getString("personal.mberNo", null))
        assertTrue(prefs.getBoolean("autoLogin", false))
        assertEquals("token-1", prefs.getString("personal.authToken", null))

        val again = PreferenceStore2(app)
        assertEquals("100000001", again.getMberNo())
        assertTrue(again.getAutoLogin2())
        assertEquals("token-1", again.getAuthToken2())
    }

    @Test
    fun onlyAnUppercaseYIsTrue() {
        // ynToBoolean is case-sensitive, so "y" is false. toYesNo always writes uppercase Y or N.
        assertTrue("Y".ynToBoolean())
        assertFalse("y".ynToBoolean())
        assertFalse("N".ynToBoolean())
        assertEquals("Y", true.toYesNo())
        assertEquals("N", false.toYesNo())
    }
}
