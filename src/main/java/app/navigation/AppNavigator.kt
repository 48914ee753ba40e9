/*
 * Carries out each ApiService request on the screen it wraps: it starts screens and system
 * intents, asks for permissions, and shows dialogs and biometric prompts. Results go back through
 * the given listener or the returned stream. Screen results arrive through startForResult, which
 * takes the first matching item from the screen's activityResults stream, and each kind of request
 * has its own request code from the companion. Requests that only MainActivity can answer go
 * through main and do nothing on other screens. Subscriptions the navigator starts for itself are
 * held in disposables.
 */
package app.navigation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.activityresult.ActivityResult
import app.activityresult.RequestCodePredicate
import app.dialog.TmsManager
import app.dialog.rx.DialogEvent
import app.dialog.rx.DialogRx
import app.membership.state.AuthResult
import app.membership.state.BiometricResult
import app.membership.state.BiometricStatus
import app.membership.state.LockEvent
import app.permission.PermissionBuilder
import app.permission.PermissionSingle
import app.push.message.PushMessage
import app.service.ApiService
import com.alroro.app.R
import com.alroro.app.ui.barcode.BarcodeActivity
import com.alroro.app.ui.main.MainActivity
import com.alroro.app.ui.settings.InputLockPasswordActivity
import com.alroro.app.ui.tms.TmsMessageActivity
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The navigator of one screen: what the screen's view model asks for, done on that screen.
 * Requests the launcher screen alone answers go to MainActivity. Page commands arrive on the web
 * view's bridge thread, so what touches views or the window runs on the UI thread.
 */
class AppNavigator(@JvmField val activity: BaseActivity<*, *>) : ApiService {

    /**
     * Holds the subscriptions that openInbox, pickContact and requestLocation start, which outlive
     * the call that made them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null on any screen that is not MainActivity, so each main?. call below does nothing there.
     */
    private val main: MainActivity?
        get() = activity as? MainActivity

    /** Starts the intent and emits its result once it comes back. */
    private fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResult> {
        // The chain is built before the launch but is subscribed only by the caller.
        // activityResults is a PublishSubject and does not replay, so the caller must subscribe
        // before the result arrives. take(1) completes the stream after the first result this
        // filter lets through.
        val result = activity.activityResults.filter(RequestCodePredicate(requestCode)).take(1)
        activity.startActivityForResult(intent, requestCode)
        return result
    }

    private fun unreadCount() = TmsManager.getInstance(activity).unreadCount

    override fun openInbox(listener: (Int) -> Unit) {
        // The listener fires whatever result code the inbox returns, with the unread count read
        // after the inbox closed.
        val disposable = startForResult(Intent(activity, TmsMessageActivity::class.java), INBOX)
            .subscribe { listener(unreadCount()) }
        disposables.add(disposable)
    }

    override fun setBadgeCountListener(listener: (Int) -> Unit) {
        // Reads the count once, at call time; later changes do not reach the listener from here.
        IntValueHandler(IntResultOwner(listener)).invoke(unreadCount())
    }

    override fun pickContact(listener: (String, String) -> Unit) {
        activity.requestContactsPermission(Consumer { granted ->
            if (granted == true) {
                val pick = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                disposables.add(startForResult(pick, CONTACTS)
                    .filter(ContactResultFilter.INSTANCE)
                    .subscribe(ContactPickConsumer<Any>(ContactOwner(this, listener))))
            } else {
                // A refusal still answers the page, with an empty number and an empty name.
                listener("", "")
            }
        })
    }

    override fun requestLocation(listener: (Boolean, String, String) -> Unit) {
        val builder = PermissionBuilder(activity)
        builder.permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both the mapped grant flag and any error end in a LocationConsumer; the error path goes
        // through ErrorLoggingFallback first.
        val disposable = Single.create(PermissionSingle(builder))
            .map { it.isGranted }
            .subscribe(LocationConsumer(activity, listener), ErrorLoggingFallback<Any>(LocationConsumer(activity, listener)))
        disposables.add(disposable)
    }

    /**
     * Unlike the listener-based calls, this returns the stream, so the caller subscribes to it and
     * owns it.
     */
    override fun startScanner(callbackId: String): Observable<ActivityResult> =
        startForResult(Intent(activity, BarcodeActivity::class.java).putExtra("callbackId", callbackId), BARCODE)

    override fun setOnWebHome(isHome: Boolean) {
        main?.updateIsHome(isHome)
    }

    override fun shareText(text: String, subject: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject)
        // A null title leaves the chooser with the system's default heading.
        activity.startActivity(Intent.createChooser(send, null))
    }

    /**
     * runOnUiThread posts the call to the UI thread, or runs it at once when the caller is already
     * on it.
     */
    override fun showUseGuide() = activity.runOnUiThread {
        main?.showUseGuide()
    }

    override fun applyHeaders(headers: Map<String, String>) = activity.runOnUiThread {
        main?.appLogin(headers)
    }

    override fun finishSession() = activity.runOnUiThread {
        main?.appLogout()
    }

    override fun setFullBrightness(turnOn: Boolean) = activity.runOnUiThread {
        val params = activity.window.attributes
        // 1.0f is full brightness; turning it off writes activity.brightness back.
        params.screenBrightness = if (turnOn) 1.0f else activity.brightness
        activity.window.attributes = params
    }

    override fun openInBrowser(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openAppSettings() {
        // The package: URI selects this app's own details page in system settings.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity.packageName)))
    }

    override fun setMarketingConsent(turnOn: Boolean, onDone: () -> Unit) {
        // onDone runs even when main is null and nothing was changed.
        main?.setTmsPush(turnOn)
        onDone()
    }

    override fun openRewardFeed(onDone: () -> Unit) {
        main?.showFeed()
        onDone()
    }

    override fun setRewardOverlay(turnOn: Boolean) = activity.runOnUiThread {
        // The view-model flag is set before setBuzzPopVisible runs.
        main?.let {
            it.viewModel.setShowBuzzPop(turnOn)
            it.setBuzzPopVisible()
        }
    }

    override fun hasRewardOverlayPermission(): Boolean = BuzzAdPop.hasPermission(activity)

    override fun showRewardOverlay() = activity.runOnUiThread {
        main?.onPrepare()
    }

    override fun closeScreen() {
        activity.finish()
    }

    override fun closeApp() {
        activity.finishAffinity()
    }

    override fun trackEvent(category: String, action: String, label: String) {
        val params = Bundle()
        params.putString("action", action)
        params.putString("label", label)
        // category becomes the event name, and action and label go in as string params.
        activity.firebaseAnalytics.logEvent(category, params)
    }

    override fun finishWithOk() {
        // The result is set before finish so that the starting screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun proceed() {
        main?.checkedAppVersion()
    }

    override fun startPinEntry(lockEvent: LockEvent): Single<ActivityResult> =
        startForResult(Intent(activity, InputLockPasswordActivity::class.java)
            .putExtra("launchTypeInputPassword", lockEvent), LOCK_PASSWORD).firstOrError()

    override fun onMessageTapped(message: PushMessage) {
        activity.onMessage(message)
    }

    override fun showLayoutDialog(titleId: Int, layoutId: Int, negativeId: Int, positiveId: Int): Observable<DialogEvent> {
        // Both buttons get null listeners, so a click only dismisses the dialog.
        val dialog = AlertDialog.Builder(activity).setTitle(titleId).setView(layoutId)
            .setNegativeButton(negativeId, null).setPositiveButton(positiveId, null).create()
        return DialogRx.observeDialog(activity, dialog)
    }

    override fun openStore() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    override fun moveToLogin() {
        app.membership.openExternalUrl(activity, app.membership.getBaseUrl())
        activity.finish()
    }

    override fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(activity).areNotificationsEnabled()

    override fun closeAfterConfirm() {
        activity.finish()
    }

    override fun closeSettings() {
        activity.finish()
    }

    override fun authenticateWithBiometrics(callback: Consumer<AuthResult>) {
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.application_lock))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()
        // ContextCompat.getMainExecutor makes the prompt deliver its callbacks on the main thread.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), BiometricCallback(activity, callback))
            .authenticate(info)
    }

    /**
     * Any code other than success or none-enrolled maps to NO_HARDWARE, including hardware that is
     * present but unavailable.
     */
    override fun getBiometricStatus(): BiometricStatus = when (BiometricManager.from(activity).canAuthenticate()) {
        BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.BIOMETRIC_SUCCESS
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.BIOMETRIC_ERROR_NONE_ENROLLED
        else -> BiometricStatus.BIOMETRIC_ERROR_NO_HARDWARE
    }

    /**
     * Unlike getBiometricStatus, this keeps hardware-unavailable as its own value; any other
     * unmatched code becomes ERROR_NO_HARDWARE.
     */
    override fun checkBiometric(): BiometricResult = when (BiometricManager.from(activity).canAuthenticate()) {
        BiometricManager.BIOMETRIC_SUCCESS -> BiometricResult.SUCCESS
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricResult.ERROR_HW_UNAVAILABLE
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricResult.ERROR_NONE_ENROLLED
        else -> BiometricResult.ERROR_NO_HARDWARE
    }

    override fun showSettingSaved(settingId: Int, texts: Array<String>) {
        // The setting's text comes first, then each entry on its own line. "Saved" with ["a", "b"]
        // gives "Saved\na\nb", and an empty array leaves "Saved\n".
        Toast.makeText(activity, texts.joinToString("\n", activity.getString(settingId) + "\n"), Toast.LENGTH_SHORT).show()
    }

    override fun showAlertDialog(title: Int?, desc: Int?, message: String?, negativeId: Int?, positiveId: Int?): Observable<DialogEvent> {
        val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme)
        title?.let { builder.setTitle(it) }
        desc?.let { builder.setMessage(it) }
        // This runs after desc, so a text message replaces the id message when both are given.
        message?.let { builder.setMessage(it) }
        negativeId?.let { builder.setNegativeButton(it, null) }
        // The positive button is always shown, with confirm as its default label; the negative one
        // appears only when an id is given.
        builder.setPositiveButton(positiveId ?: R.string.confirm, null)
        return DialogRx.observeDialog(activity, builder.create())
    }

    companion object {
        /**
         * Distinct codes keep results on the shared activityResults stream from crossing between
         * requests.
         */
        const val BARCODE = 10002
        const val CONTACTS = 10003
        const val LOCK_PASSWORD = 10004
        const val INBOX = 10005
    }
}
