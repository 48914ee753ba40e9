/*
 * Backs a settings screen with data-binding observables: four switches for push, marketing,
 * location and mobile receipts, plus an app-lock flag, login state, a version label and an update
 * flag. Each toggle consumer sets its flag and then sends all four flags to the store through
 * saveSettings. onStart sets login state, then fills the switches and version from loadSettings.
 * The init block copies the stored app-lock preference into appLockOn. Every subscription is kept
 * in disposables.
 */
package com.alroro.app.viewmodel.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.membership.addDisposable
import app.message.PushSettingsStore
import app.service.ApiService
import app.membership.toYesNo
import app.settings.lock.SettingsToggleObserver
import app.membership.ynToBoolean
import com.alroro.app.R
import com.alroro.app.api.protocol.request.SettingsRequest
import com.alroro.app.vo.Resource
import com.alroro.app.vo.Settings
import com.minolio.android.mvvm.viewmodel.LifecycleViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SettingsViewModel(@JvmField val navigator: ApiService, private val repository: PushSettingsStore) :
    LifecycleViewModel() {

    var loggedIn =
        ObservableBoolean(
            false
        )

    val pushOn = ObservableBoolean(
        false
    )
    /**
     * Each toggle sets its flag before calling saveSettings, because saveSettings reads all four
     * flags to build the request; in the other order the request would carry the old value.
     */
    val pushToggle = Consumer<Boolean> { isOn ->
        val message = if (isOn)
            R.string.accept_push_notifications
        else
            R.string.reject_push_notifications
        pushOn.set(isOn)
        saveSettings(message)
    }
    val marketingOn = ObservableBoolean(
        false
    )
    val marketingToggle = Consumer<Boolean> { isOn ->
        val message = if (isOn)
            R.string.accept_marketing_notifications
        else
            R.string.reject_marketing_notifications
        marketingOn.set(isOn)
        saveSettings(message)
    }
    val locationOn = ObservableBoolean(
        false
    )
    val locationToggle = Consumer<Boolean> { isOn ->
        val message = if (isOn)
            R.string.accept_the_terms_of_use_for_location_services
        else
            R.string.reject_location_service_terms_of_use
        locationOn.set(isOn)
        saveSettings(message)
    }
    val mobileReceiptOn =
        ObservableBoolean(
            false
        )
    /**
     * Unlike the other toggles, it passes the same message whether it is switched on or off.
     */
    val mobileReceiptToggle =
        Consumer<Boolean> {
            mobileReceiptOn.set(it)
            saveSettings(R.string.mobile_receipt_only)
        }
    /**
     * Starts from repository.isAppLockEnabled(). The second init block then keeps it in sync with
     * the "settings.appLock" preference.
     */
    val appLockOn =
        ObservableBoolean(
            repository.isAppLockEnabled()
        )
    /**
     * This is the installed version that isNewerVersion compares the server's version against; it
     * is a fixed string here.
     */
    val currentVersion = "1.0.3"
    val versionLabel =
        ObservableField(
            ""
        )
    val updateAvailable = ObservableBoolean(
        false
    )
    val openTermsAction: Action =
        Action {
            navigator.closeScreen()
        }
    val closeAction: Action =
        Action {
            navigator.closeSettings()
        }

    override fun onStart() {
        super.onStart()
        // Counts as logged in when the stored user key is non-empty. Set on every start, on the
        // observable the binding holds.
        loggedIn.set(repository.preference.getAuthToken2().isNotEmpty())
        // A new load subscription is added on each start, and results are delivered on the main
        // thread before any observable is set.
        disposables.addDisposable(
            repository.loadSettings()
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : Consumer<Resource<Settings>> {
                    override fun accept(resource: Resource<Settings>) {
                        // Only a status whose ordinal is 0 applies the data; any other status, or
                        // null data, leaves the flags and version unchanged.
                        when (resource.status.ordinal) {
                            0 -> {
                                val response =
                                    resource.data
                                if (response != null) {
                                    pushOn.set(
                                        response.push.ynToBoolean()
                                    )
                                    marketingOn.set(
                                        response.marketing.ynToBoolean()
                                    )
                                    locationOn.set(
                                        response.gpsAgree.ynToBoolean()
                                    )
                                    mobileReceiptOn.set(
                                        response.mobileReceipt.ynToBoolean()
                                    )
                                    // The versions are compared part by part as numbers.
                                    // For example, "1.0.10" is above "1.0.3".
                                    val version = response.version
                                    versionLabel.set(
                                        version
                                    )
                                    // the server reports a version above the installed one
                                    updateAvailable.set(isNewerVersion(version, currentVersion))
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * Kotlin runs initializers in textual order, so this block runs after every property above and
     * appLockOn already exists when the preference starts writing into it; false is used while the
     * preference is unset.
     */
    init {
        disposables.addDisposable(
            repository.preference.rxPreferences.getBoolean("settings.appLock", false)
                .asObservable()
                .subscribe(appLockOn::set)
        )
    }

    /**
     * Missing parts and parts that are not integers count as 0, so "1.0" against "1.0.0" returns
     * false; "1.1" against "1.0.3" differs at index 1 with 1 > 0 and returns true.
     */
    private fun isNewerVersion(candidate: String, installed: String): Boolean {
        val a = candidate.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = installed.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            // The first differing part decides, and equal versions fall through to false.
            if (x != y) return x > y
        }
        return false
    }

    /**
     * Each call sends all four flags through toYesNo, not only the changed one, and hands this
     * view model and the message id to SettingsToggleObserver.
     */
    private fun saveSettings(
        message: Int
    ) {
        disposables.addDisposable(
            repository.saveSettings(
                SettingsRequest(
                    pushOn.get().toYesNo(),
                    marketingOn.get().toYesNo(),
                    locationOn.get().toYesNo(),
                    mobileReceiptOn.get().toYesNo()
                )
            )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    SettingsToggleObserver<Any>(
                        this,
                        message
                    )
                )
        )
    }
}
