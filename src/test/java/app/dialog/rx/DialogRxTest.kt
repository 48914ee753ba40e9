/*
 * Checks that DialogRx.observeDialog shows an AlertDialog, emits one event naming the action that
 * closed it, and then completes. The positive button, the negative button and cancel each get a
 * fresh dialog in the same activity, so one case cannot affect the next.
 */
package app.dialog.rx

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogRxTest {
    private fun dialogOn(activity: Activity) = AlertDialog.Builder(activity)
        .setMessage("message")
        .setPositiveButton("ok", null)
        .setNegativeButton("cancel", null)
        .create()

    @Test
    fun eachButtonOrCancelIsReportedAsItsAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        for ((which, action) in listOf(
            DialogInterface.BUTTON_POSITIVE to DialogEvent.DialogAction.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEGATIVE to DialogEvent.DialogAction.BUTTON_NEGATIVE,
            null to DialogEvent.DialogAction.CANCEL)) {
            val dialog = dialogOn(activity)
            val events = DialogRx.observeDialog(activity, dialog).test()
            // The looper is idled so that any work posted by subscribing has run before isShowing
            // is checked.
            ShadowLooper.idleMainLooper()
            assertTrue(dialog.isShowing)
            // null stands for cancel, which has no button of its own, so the dialog is cancelled
            // directly instead.
            if (which == null) dialog.cancel() else dialog.getButton(which).performClick()
            ShadowLooper.idleMainLooper()
            events.assertComplete().assertValueCount(1)
            // The single event must carry both the expected action and the dialog it came from.
            assertEquals(action, events.values()[0].action())
            assertEquals(dialog, events.values()[0].dialog())
        }
    }
}
