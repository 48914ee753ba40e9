/*
 * Shows an interstitial from FeedInterstitialAdHandler over a plain activity and reads the dialog
 * it opens through ShadowDialog. The ad comes from FetchAdUseCase.source, a static Callable that a
 * test may replace; restore() puts the original back after each test. Tests that set no source get
 * the feed's own mock ads. The helpers walk the dialog's view tree to find the loading bar and the
 * buttons by their text, and loaded() waits until the loading bar is gone. The listener counts
 * onFinish calls, so a test can tell a close from a stay.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.alroro.app.R
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.Launch
import java.time.Duration
import java.util.concurrent.Callable

/** Job 37: an interstitial shown through an InterstitialAdHandler, from the feed's ad source. */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    /**
     * Read at construction so restore() can put it back after a test replaces it.
     */
    private val defaultAdSource = FetchAdUseCase.source
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Counts onFinish calls from the listener below.
     */
    private var finished = 0
    private val listener = object : InterstitialAdHandler.OnInterstitialAdEventListener() {
        override fun onFinish() { finished++ }
    }

    @After
    fun restore() { FetchAdUseCase.source = defaultAdSource }

    private fun show(): Dialog {
        FeedInterstitialAdHandler("unit").show(host, null, listener)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Depth-first: the view itself, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * single() fails if the dialog has no progress bar or more than one.
     */
    private fun Dialog.loading() = views(window!!.decorView).filterIsInstance<ProgressBar>().single()
    /**
     * Matches a button by its text against the host's string for the given resource id.
     */
    private fun Dialog.button(text: Int) = views(window!!.decorView).filterIsInstance<Button>().single { it.text == host.getString(text) }
    /**
     * Returns the same dialog so that calls can be chained, as in show().loaded().
     */
    private fun Dialog.loaded(): Dialog { Launch.idleUntil { loading().visibility == View.GONE }; return this }

    @Test
    fun aLoadedSdkCreativeIsRenderedAndTheLoadingViewHides() {
        val ad = Ad(7, "sdk", null, 0, 0, listOf(CreativeSdk("Sdk title", "Sdk text", null)))
        // A source returning one ad whose only creative is an SDK creative.
        FetchAdUseCase.source = Callable { AdResponse(AdResult(listOf(ad), null)) }
        val dialog = show().loaded()
        // The creative's title and text show as one visible text, joined by a newline.
        assertTrue(views(dialog.window!!.decorView).filterIsInstance<TextView>().any { it.text == "Sdk title\nSdk text" && it.isShown })
        assertFalse(dialog.findViewById<View>(R.id.feedErrorTitle).isShown)
    }

    @Test
    fun aNonSdkCreativeShowsTheError() {
        // The feed's mock ads have native and video creatives only.
        val dialog = show().loaded()
        // The error view's title is shown with the library's error title string.
        val title = dialog.findViewById<TextView>(R.id.feedErrorTitle)
        assertTrue(title.isShown)
        assertEquals(host.getString(R.string.bz_feed_error_view_title), title.text.toString())
    }

    @Test
    fun stayAndCloseActOnlyWhenTheDialogMayClose() {
        val staying = show()
        // The ad is still loading: neither button acts.
        staying.button(R.string.bz_interstitial_stay).performClick()
        // Close is also ignored while loading: the dialog stays open.
        staying.button(R.string.close).performClick()
        assertTrue(staying.isShowing)
        // Once loaded, stay hides the dialog.
        staying.loaded().button(R.string.bz_interstitial_stay).performClick()
        assertFalse(staying.isShowing)
        // Stay does not call onFinish, so the count is still 0.
        assertEquals(0, finished)

        val closing = show().loaded()
        // After loading, close dismisses the dialog and calls onFinish once.
        closing.button(R.string.close).performClick()
        assertFalse(closing.isShowing)
        assertEquals(1, finished)
    }

    @Test
    fun interstitialAdHandlerCloseClosesAnOpenDialog() {
        val dialog = show().loaded()
        // Closes the interstitial open over this activity, from outside the dialog.
        InterstitialAdHandler.close(host)
        // The dismissal runs later, so the clock is moved 100 ms first.
        Launch.idle(Duration.ofMillis(100))
        assertFalse(dialog.isShowing)
        assertEquals(1, finished)
    }
}
