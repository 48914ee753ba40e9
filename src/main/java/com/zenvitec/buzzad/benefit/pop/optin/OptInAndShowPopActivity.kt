/*
 * Hosts the bottom sheet that asks the user to turn on the pop and, on consent, makes sure overlay
 * permission is granted before showing it. The fragment's buttons set values on an activity-scoped
 * OptInAndShowPopViewModel. onCreate observes them, tracks click events, and then finishes, shows
 * the pop at once, or sends the user to overlay settings. The return from settings arrives through
 * onNewIntent, which runs the same show, publish and finish steps. getIntent builds the launch
 * intent, which names the fragment provider and carries the feed unit id used for tracking.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import com.zenvitec.lib.rxbus.RxBus
import lib.overlay.permission.OverlayPermission

class OptInAndShowPopActivity : ZenvitecBottomSheet() {

    private var eventTracker: PopEventTracker? = null
    /**
     * Read fresh on each access, so events logged after a settings visit reflect the current
     * permission state.
     */
    private val isPermissionDenied: Boolean
        get() = !BuzzAdPop.hasPermission(applicationContext)

    /**
     * Saved and restored across recreation, so the show event is tracked once per opening and not
     * again after a rotation.
     */
    private var isFirstOpenEventSent = false
    private lateinit var viewModel: OptInAndShowPopViewModel

    lateinit var buzzAdPop: BuzzAdPop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            isFirstOpenEventSent = it.getBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT)
        }

        BuzzAdPopInternal.getComponent().inject(this)

        // Tracking needs a feed unit id. Without one the tracker stays null and the safe calls
        // below skip every trackEvent.
        eventTracker = intent.getStringExtra(KEY_FEED_UNIT_ID)?.let {
            PopEventTracker(it, AttributeMapBuilderImpl())
        } ?: kotlin.run {
            BuzzLog.d(
                TAG,
                "Could not get feed unit id from intent."
            )
            null
        }

        viewModel = ViewModelProvider(this)[OptInAndShowPopViewModel::class.java]
        viewModel.shouldContinue.observe(this) {
            // Skipped once the activity is finishing, so a confirmation after finish() starts
            // neither settings nor the pop.
            if (!isFinishing) {
                eventTracker?.apply {
                    trackEvent(
                        PopEventTracker.EventType.BOTTOMSHEET_CLICK,
                        PopEventTracker.EventName.FEED_TO_POP_OPT_IN_OK,
                        buildPermissionAttributeMap(
                            isPermissionDenied
                        )
                    )
                }
                // The pop cannot be shown without permission yet. The monitor is given this
                // activity class and request code 100, and onNewIntent later matches that code to
                // complete the flow.
                if (isPermissionDenied) {
                    val settingsMonitorManager = SettingsMonitorManager()
                    val monitor = OverlaySettingsMonitor(
                        this, OptInAndShowPopActivity::class.java,
                        OVERLAY_SETTINGS_REQUEST_CODE
                    )
                    val permissionIntents = arrayOf(
                        OverlayPermission.createOverlayPermission(applicationContext)
                    )
                    settingsMonitorManager.openSettingsActivity(
                        monitor,
                        this,
                        *permissionIntents
                    )
                } else {
                    // Permission is already held, so the pop is shown right away and RxBus
                    // listeners learn that the opt-in succeeded.
                    buzzAdPop.preloadAndShowPop()
                    RxBus.publish(OptInAndShowPopSuccessEvent())
                    finish()
                }
            }
        }
        viewModel.shouldFinish.observe(this) {
            eventTracker?.apply {
                trackEvent(
                    PopEventTracker.EventType.BOTTOMSHEET_CLICK,
                    PopEventTracker.EventName.FEED_TO_POP_OPT_IN_CANCEL,
                    buildPermissionAttributeMap(isPermissionDenied)
                )
            }
            finish()
        }

        if (!isFirstOpenEventSent) {
            eventTracker?.apply {
                trackEvent(
                    PopEventTracker.EventType.BOTTOMSHEET_SHOW,
                    PopEventTracker.EventName.FEED_TO_POP_OPT_IN,
                    buildPermissionAttributeMap(isPermissionDenied)
                )
            }
            isFirstOpenEventSent = true
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The settings monitor reports back with these extras. Only a settings result carrying
            // OVERLAY_SETTINGS_REQUEST_CODE completes the flow, and any other intent leaves the
            // sheet open.
            val isSettingsResult =
                intent.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false)
            val requestCode = intent.getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0)
            if (isSettingsResult && requestCode == OVERLAY_SETTINGS_REQUEST_CODE) {
                buzzAdPop.preloadAndShowPop()
                RxBus.publish(OptInAndShowPopSuccessEvent())
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, isFirstOpenEventSent)
    }

    companion object {
        private val TAG = OptInAndShowPopActivity::class.java.simpleName
        private const val KEY_IS_FIRST_OPEN_EVENT_SENT =
            "com.zenvitec.buzzad.benefit.pop.optin.KEY_IS_FIRST_OPEN_EVENT_SENT"
        private const val KEY_FEED_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.optin.KEY_FEED_UNIT_ID"
        private const val OVERLAY_SETTINGS_REQUEST_CODE = 100

        @JvmStatic
        fun getIntent(context: Context, feedUnitId: String): Intent {
            return Intent(context, OptInAndShowPopActivity::class.java).apply {
                // These keys in the bottom-sheet namespace name the provider class that builds the
                // content fragment and ask for wrap-content sizing.
                putExtra(
                    "com.zenvitec.buzzresource.bottomsheet.KEY_VIEW_PROVIDER",
                    OptInAndShowPopBottomSheetFragmentProvider::class.java
                )
                putExtra("com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT", true)
                putExtra(KEY_FEED_UNIT_ID, feedUnitId)
                // Needed because callers such as OptInAndShowPopCommand.execute may start this
                // activity from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
