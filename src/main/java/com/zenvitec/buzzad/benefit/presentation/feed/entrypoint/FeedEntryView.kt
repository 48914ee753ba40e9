/*
 * A FrameLayout that opens the feed when tapped and logs events for the configured feed unit. The
 * constructor reads an optional view name from XML, requires the global feed config, and builds
 * the event tracker from that config's unit id. A tap can arrive through the click listener or
 * through the gesture detector, which is fed from onInterceptTouchEvent; both paths call onClick,
 * which logs a custom click and runs a navigation command. updateImpression logs a show event and
 * then removes the pre-draw listener that was registered at construction.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.NavigateToFeedCommand
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

import app.feed.impression.FeedEntryPreDrawListener

class FeedEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * preDrawListener for tracking impression
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = FeedEntryPreDrawListener(this)

    /**
     * FeedEntryViewName (optional)
     * - if you set custom value for FeedEntryViewName field, then event tracker will track all FeedEntryView events
     * with its value
     */
    var feedEntryViewName: String? = null

    private val feedConfig: FeedConfig
    private val eventTracker: FeedEventTracker
    private val gestureDetector: GestureDetectorCompat

    init {
        val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            // Taps confirmed from intercepted touches also reach onClick, and returning super's
            // result leaves the event unconsumed.
            override fun onSingleTapConfirmed(motionEvent: MotionEvent?): Boolean {
                onClick()
                return super.onSingleTapConfirmed(motionEvent)
            }
        }
        val theme = context.theme
        // No default style attribute or resource is passed, so only XML and theme values are read;
        // recycle sits in finally so the TypedArray is released even if reading fails.
        val attributes =
            theme.obtainStyledAttributes(attrs, R.styleable.ZenvitecFeedEntryView, 0, 0)
        try {
            feedEntryViewName =
                attributes.getString(R.styleable.ZenvitecFeedEntryView_zenvitecFeedEntryViewName)
        } finally {
            attributes.recycle()
        }
        // Inflating this view before the SDK's feed config is set throws here, and the cast on the
        // next line throws if the config is not a FeedConfig.
        val defaultConfig: UnitConfig = BuzzAdBenefitBase.getInstance().config.feedConfig
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")
        feedConfig = defaultConfig as FeedConfig
        eventTracker = FeedEventTracker(feedConfig.unitId)
        // Registered at construction and kept until updateImpression succeeds.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener)
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                BuzzLog.d(
                    TAG, "onClick " + this@FeedEntryView + " "
                )
                this@FeedEntryView.onClick()
            }
        })
        gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    private fun onClick() {
        eventTracker.trackEvent(
            FeedEventTracker.EventType.CUSTOM_CLICK,
            FeedEventTracker.EventName.FEED_ENTRY_CUSTOM_VIEW,
            getAttributes()
        )
        val command: NavigateToFeedCommand = NavigateToFeedCommand(feedConfig.unitId)

        command.setEntryPoint(getEntryPoint())
        command.execute(context)
    }

    // Tracks the impression once the view is actually visible, then stops listening
    fun updateImpression() {
        // All four checks must pass: the view is attached, shown, has some area visible on screen
        // (getGlobalVisibleRect returns false when it is fully clipped), and its window has focus.
        // Until then the call does nothing and the listener stays registered.
        if (isAttachedToWindow && isShown && getGlobalVisibleRect(Rect()) && hasWindowFocus()) {
            eventTracker.trackEvent(
                FeedEventTracker.EventType.CUSTOM_SHOW,
                FeedEventTracker.EventName.FEED_ENTRY_CUSTOM_VIEW,
                getAttributes()
            )
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * Returns null when the name is null or empty, so events carry no attributes. Otherwise it
     * returns a single-entry map from the custom entry point name key to the entry point's name.
     */
    private fun getAttributes(): HashMap<String, Any?>? {
        if (!feedEntryViewName.isNullOrEmpty()) {
            val attributes = HashMap<String, Any?>()
            attributes[FeedEventTracker.EventAttributeKey.CUSTOM_ENTRY_POINT_NAME.toString()] =
                getEntryPoint().name
            return attributes
        }
        return null
    }

    private fun getEntryPoint(): EntryPoint {
        return EntryPoint(EntryPoint.Type.CUSTOM_ENTRY_POINT, feedEntryViewName)
    }

    /**
     * Every intercepted event passes through the gesture detector, but the result of super is
     * returned, so child views still get touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        const val TAG: String = "FeedEntryView"
    }
}
