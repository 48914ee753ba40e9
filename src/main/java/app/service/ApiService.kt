package app.service

import app.activityresult.ActivityResult
import app.dialog.rx.DialogEvent
import app.membership.state.AuthResult
import app.membership.state.BiometricResult
import app.membership.state.BiometricStatus
import app.membership.state.LockEvent
import app.push.message.PushMessage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer

/**
 * The navigator a screen hands to its view model: it starts screens and dialogs, asks for
 * permissions and answers the page's bridge commands, and hands each result back.
 * Not the web API (that is app.api.ApiService).
 */
interface ApiService {
    /** Opens the push inbox; once it closes, the listener gets the unread count for the page's alarm list. */
    fun openInbox(listener: (Int) -> Unit)

    /** Unread push count for the page's badge. */
    fun setBadgeCountListener(listener: (Int) -> Unit)

    /** Picks a phone contact: the listener gets the number and the name, or an empty number. */
    fun pickContact(listener: (String, String) -> Unit)

    /** Asks for the location permission: the listener gets whether it was granted, latitude and longitude. */
    fun requestLocation(listener: (Boolean, String, String) -> Unit)

    /** Starts the barcode scanner for the page's callback id; emits the activity result. */
    fun startScanner(callbackId: String): Observable<ActivityResult>

    /** Whether the page shows the web home. */
    fun setOnWebHome(isHome: Boolean)

    /** Shares a text. */
    fun shareText(text: String, subject: String)

    /** Shows the use guide. */
    fun showUseGuide()

    /** Hands the member's headers on after the page's login. */
    fun applyHeaders(headers: Map<String, String>)

    /** Ends the push session after the page's logout. */
    fun finishSession()

    /** Full screen brightness on or off. */
    fun setFullBrightness(turnOn: Boolean)

    /** Opens a URL in the external browser. */
    fun openInBrowser(url: String)

    /** Opens the app's system settings. */
    fun openAppSettings()

    /** Sets the marketing-push consent, then runs onDone. */
    fun setMarketingConsent(turnOn: Boolean, onDone: () -> Unit)

    /** Opens the reward-ad feed. */
    fun openRewardFeed(onDone: () -> Unit)

    /** Reward overlay on or off. */
    fun setRewardOverlay(turnOn: Boolean)

    fun hasRewardOverlayPermission(): Boolean

    /** Shows the reward overlay, asking for its permission first. */
    fun showRewardOverlay()

    /** Closes the screen. */
    fun closeScreen()

    /** Closes the app. */
    fun closeApp()

    /** Records a screen event. */
    fun trackEvent(category: String, action: String, label: String)

    /** Leaves the screen with RESULT_OK. */
    fun finishWithOk()

    /** Goes on from the version check to the web home. */
    fun proceed()

    /** Starts the PIN entry for the lock event; emits its result. */
    fun startPinEntry(lockEvent: LockEvent): Single<ActivityResult>

    /** Hands a tapped push message to the screen (the inbox marks it read). */
    fun onMessageTapped(message: PushMessage)

    /** Shows a dialog whose content is the given layout. */
    fun showLayoutDialog(titleId: Int, layoutId: Int, negativeId: Int, positiveId: Int): Observable<DialogEvent>

    /** Opens the app's store page. */
    fun openStore()

    /** Opens the web home for a new login. */
    fun moveToLogin()

    fun isNotificationEnabled(): Boolean

    /** Closes the screen after a confirm. */
    fun closeAfterConfirm()

    /** Closes the screen (the settings screen's close button). */
    fun closeSettings()

    /** Authenticates with biometrics. */
    fun authenticateWithBiometrics(callback: Consumer<AuthResult>)

    /** Whether biometrics can be used. */
    fun getBiometricStatus(): BiometricStatus

    fun checkBiometric(): BiometricResult

    /** Tells the user a setting was saved (the setting's text id and the date it took effect). */
    fun showSettingSaved(settingId: Int, texts: Array<String>)

    /** Title, message (an id, or a text) and buttons; emits the button the user took. */
    fun showAlertDialog(title: Int? = null, desc: Int? = null, message: String? = null,
                        negativeId: Int? = null, positiveId: Int? = null): Observable<DialogEvent>
}
