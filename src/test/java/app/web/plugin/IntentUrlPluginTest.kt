/*
 * Checks that IntentUrlPlugin accepts an intent: URL and, when the app it names is not installed,
 * opens the store page for that app's package instead.
 */
package app.web.plugin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.alroro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentUrlPluginTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun intentUrlWithoutInstalledAppOpensItsStorePage() {
        assertEquals("AlroRo", app.getString(R.string.app_name))
        val plugin = IntentUrlPlugin()
        val url = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"
        assertTrue(plugin.canHandle(url))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // handle returns true for a URL it dealt with, and is called here with null as its third
        // argument.
        assertTrue(plugin.handle(WebView(activity), url, null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.example.scanner", started.dataString)
    }
}
