/*
 * Starts the push popup activity from an intent carrying a message id, title, text and type, the
 * extras a push brings. It checks that the title and text land in their text views and that the
 * media container stays hidden, since the intent has no picture extra.
 */
package com.tms.sdk

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alroro.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The push popup as PushReceiver starts it: the message's title and text, no picture. */
@RunWith(RobolectricTestRunner::class)
class DefaultDialogTest {
    @Test
    fun showsTheMessage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultDialog::class.java)
            .putExtra("i", "m-200").putExtra("notiTitle", "Event").putExtra("notiMsg", "Ten percent off").putExtra("t", "H")

        // setup() runs create, start and resume, so the views exist before they are read.
        val dialog = Robolectric.buildActivity(DefaultDialog::class.java, intent).setup().get()

        assertEquals("Event", dialog.findViewById<TextView>(R.id.dialog_textview_title).text.toString())
        assertEquals("Ten percent off", dialog.findViewById<TextView>(R.id.dialog_textview_content).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_relativelayout_mediaContainer).visibility)
    }
}
