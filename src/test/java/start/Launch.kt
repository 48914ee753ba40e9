package start

import androidx.test.core.app.ApplicationProvider
import app.dialog.TmsUtils
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** What a run of the app under Robolectric needs before and while it starts. */
object Launch {
    /** The push library reads its server from its key/value table. */
    fun pointPushAt(url: String) {
        TmsUtils.putValue(ApplicationProvider.getApplicationContext(), "server_url", url)
    }

    /** Lets the main looper and the background calls run for the given time. */
    fun idle(time: Duration) {
        val end = System.currentTimeMillis() + time.toMillis()
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
