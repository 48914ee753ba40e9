/*
 * Drives the app-lock flow under Robolectric. The settings screen's app-lock row opens lock
 * settings, whose switches start the PIN screen for a result, and the test hands that result back
 * so lock settings can save the lock and report it. Helpers find the keypad's keys by walking the
 * view tree, tap them, then idle the main looper so posted work runs. Each test builds its own
 * screens, and reads the stores afterwards to check what the screens wrote. A local web API server
 * is started for each test instance; its base URL is published as a system property, and @After
 * clears that property and stops the server.
 */
package com.alroro.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.databinding.InputLockBaseBinding
import app.databinding.LockScreenBindingBase
import app.databinding.LockSettingsBindingImpl
import app.membership.prefs.PreferenceStore2
import app.membership.state.LockEvent
import app.membership.state.PasswordStep
import app.message.PushSettingsStore
import com.alroro.app.AlroRoApplication
import com.alroro.app.R
import com.alroro.app.ui.main.LockScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import stubs.webapi.WebApiServer
import java.time.Duration
import start.Launch

/** App lock: lock settings, PIN entry and the lock screen, started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class LockScreensTest {
    /**
     * JUnit makes a new instance for each test, so these fields and the server below are created
     * again for every test method.
     */
    private val app = ApplicationProvider.getApplicationContext<AlroRoApplication>()
    private val prefs = PreferenceStore2(app)
    /**
     * The store is read only after the screens have acted, to check the lock flag, the biometric
     * flag and the stored password hash; its second argument is passed as null.
     */
    private val store = PushSettingsStore(prefs, null)

    /**
     * The URL is set at construction, before any activity is built in a test, so the app's web
     * calls reach this server from the first screen on.
     */
    private val server = WebApiServer.start(0).also { System.setProperty("alroro.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        // The property is cleared before the server stops, so a later test never finds this
        // server's URL.
        System.clearProperty("alroro.baseUrl")
        server.stop()
    }

    /**
     * Advances the main looper's clock by the given time and runs the work that falls due, then
     * also sleeps 50 ms of real time; callers idle again after each step whose effect they check.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)).also { Thread.sleep(50) }

    /** The lock settings screen, reached from the settings screen's app-lock row. */
    private fun openLockSettings(): ActivityController<LockSettingsActivity> {
        // The lock settings screen is reached the way a user reaches it: the click goes to the row
        // that holds the label, not to the label itself. The started intent is checked to target
        // lock settings before that same intent builds the screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        (settings.findViewById<TextView>(R.id.tv_app_lock_settings).parent as android.view.View).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(LockSettingsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LockSettingsActivity::class.java, intent).setup().also { idle() }
    }

    /** The PIN screen the lock settings started for request 10004, with the given lock event. */
    private fun pinScreen(from: Activity, event: LockEvent): Pair<InputLockPasswordActivity, Intent> {
        // Takes the next activity started for a result from the given screen and checks its
        // request code and its serialized lock-event extra. The PIN screen is built from that same
        // intent, which is returned so it can later go back to the caller through receiveResult.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(10004, started.requestCode)
        assertEquals(event, started.intent.getSerializableExtra("launchTypeInputPassword"))
        val pin = Robolectric.buildActivity(InputLockPasswordActivity::class.java, started.intent).setup().get()
        idle()
        return pin to started.intent
    }

    /** The keypad's keys on screen, by the digit each one shows. */
    private fun keys(screen: Activity): Map<String, TextView> {
        // Depth-first: every TextView is collected, including those nested at any depth inside
        // view groups.
        fun texts(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Only shown, single-digit labels count, so hidden keys and other text drop out; if two
        // views show the same digit, associateBy keeps the last one.
        return texts(screen.window.decorView).filter { it.isShown && it.text.matches(Regex("[0-9]")) }.associateBy { it.text.toString() }
    }

    /** Taps the keys labelled with the given digits. */
    private fun type(screen: Activity, digits: String) {
        val keys = keys(screen)
        // getValue throws when no key shows a digit, so a missing key fails the test instead of
        // being skipped; the idle comes once, after all the digits.
        digits.forEach { keys.getValue(it.toString()).performClick() }
        idle()
    }

    /** Robolectric's stand-in for the device's biometric hardware. */
    private fun biometrics() = Shadow.extract<ShadowBiometricManager>(app.getSystemService(Context.BIOMETRIC_SERVICE))

    /**
     * Reads the message view of the most recently shown dialog; it fails if no dialog has been
     * shown yet.
     */
    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    private fun pressSwitch(view: android.widget.CompoundButton) {
        // The switch is marked pressed only around the click, as a finger would leave it, and the
        // looper is idled after the press so the switch's effects run before the caller checks
        // them.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        idle()
    }

    /** Turns the lock on from the lock settings with the PIN entered twice. */
    private fun turnLockOn(lockSettings: LockSettingsActivity, digits: String) {
        // Flipping the app-lock switch on must start the PIN screen with LOCKING_ON.
        pressSwitch((lockSettings.binding as LockSettingsBindingImpl).mboundView2.switchView)
        val (pin, intent) = pinScreen(lockSettings, LockEvent.LOCKING_ON)
        // Compared as sets, so the keypad must show every digit from 0 to 9, whatever order the
        // keys are in.
        assertEquals(('0'..'9').map { it.toString() }.toSet(), keys(pin).keys)
        // The PIN is entered twice: first the new PIN, then its confirmation.
        type(pin, digits)
        type(pin, digits)
        // The PIN screen finishes on its own once the two entries match. Its result code is then
        // passed back to lock settings with the original intent, as the framework would do on
        // return.
        Launch.idleUntil { pin.isFinishing }
        shadowOf(lockSettings).receiveResult(intent, shadowOf(pin).resultCode, null)
        idle()
    }

    @Test
    fun aPinSetInLockSettingsIsTheOnlyOneThatUnlocks() {
        // With biometrics reported as unavailable, only the PIN path is left.
        biometrics().setCanAuthenticate(false)
        val lockSettings = openLockSettings().get()
        // No biometric hardware here: the biometric row is hidden.
        assertEquals(View.GONE, (lockSettings.binding as LockSettingsBindingImpl).rootLayout.visibility)
        turnLockOn(lockSettings, "123456")

        assertTrue(store.isAppLockEnabled())
        // The stored value is the store's SHA-256 hash of the PIN, never the digits themselves.
        assertEquals(store.hashSha256("123456"), store.password)
        assertEquals(app.getString(R.string.application_lock_setting_is_complete), dialogMessage())

        // The lock screen is built directly, with no intent.
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
        idle()
        // A wrong PIN leaves the lock screen open and puts the mismatch text in its status line.
        type(lock, "654321")
        assertFalse(lock.isFinishing)
        assertEquals(app.getString(R.string.password_not_match), (lock.binding as LockScreenBindingBase).statusText.text.toString())

        type(lock, "123456")
        // Only the PIN set in lock settings finishes the screen, and it returns RESULT_OK.
        Launch.idleUntil { lock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }

    @Test
    fun theLockScreenShowsOnReturnFromTheBackgroundOnlyWhileTheLockIsOn() {
        start.Launch.host()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = controller.get()
        // Stopping the only activity and idling for a second sets resumedFromBackground.
        controller.pause().stop()
        idle(1000)
        assertTrue(app.resumedFromBackground)
        controller.restart().resume()
        // While the lock is off, coming back from the background starts nothing.
        assertNull(shadowOf(settings).nextStartedActivity)

        // The appLock preference is written directly through its delegate, which skips the
        // settings screens.
        prefs.appLock.setValue(prefs, PreferenceStore2.properties[2], true)
        controller.pause().stop()
        idle(1000)
        controller.restart().resume()
        // Once the lock is on, the same return from the background starts the lock screen for a
        // result with request code 10001.
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(10001, started.requestCode)
        assertEquals(LockScreenActivity::class.java.name, started.intent.component?.className)

        // Handing back RESULT_OK clears resumedFromBackground.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertFalse(app.resumedFromBackground)
        controller.pause().stop()
        idle(1000)
    }

    @Test
    fun turningTheLockOffNeedsTheCurrentPin() {
        val lockSettings = openLockSettings().get()
        turnLockOn(lockSettings, "123456")
        // The completion dialog from turning the lock on is dismissed before the next step.
        ShadowDialog.getLatestDialog().dismiss()

        // Pressing the same switch while the lock is on asks for the current PIN with LOCKING_OFF.
        pressSwitch((lockSettings.binding as LockSettingsBindingImpl).mboundView2.switchView)
        val (pin, _) = pinScreen(lockSettings, LockEvent.LOCKING_OFF)
        // A wrong current PIN keeps the PIN screen open, leaves the lock on, and shows the
        // mismatch text in the hint.
        type(pin, "111111")
        assertFalse(pin.isFinishing)
        assertTrue(store.isAppLockEnabled())
        assertEquals(app.getString(R.string.password_not_match), (pin.binding as InputLockBaseBinding).passwordHint.text.toString())

        type(pin, "123456")
        Launch.idleUntil { pin.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        // The correct PIN turns off both the lock and biometric unlock.
        assertFalse(store.isAppLockEnabled())
        assertFalse(store.isBiometricEnabled())
    }

    @Test
    fun changingThePinAsksForTheCurrentOneThenTheNewOneTwice() {
        val lockSettings = openLockSettings().get()
        turnLockOn(lockSettings, "123456")
        ShadowDialog.getLatestDialog().dismiss()

        (lockSettings.binding as LockSettingsBindingImpl).mboundView3.performClick()
        // The change is started from the row, not from a switch, and uses the CHANGE event. The
        // hint then moves through three steps: the current PIN, the new PIN, and the new PIN
        // again.
        val (pin, intent) = pinScreen(lockSettings, LockEvent.CHANGE)
        val hint = (pin.binding as InputLockBaseBinding).passwordHint
        assertEquals(app.getString(R.string.enter_current_lock_password), hint.text.toString())
        type(pin, "123456")
        assertEquals(app.getString(R.string.enter_new_lock_password), hint.text.toString())
        type(pin, "246810")
        assertEquals(app.getString(R.string.enter_lock_password_again), hint.text.toString())
        type(pin, "246810")

        Launch.idleUntil { pin.isFinishing }
        // The new hash is already stored when the PIN screen finishes, before lock settings gets
        // the result. The completion dialog appears only after the result is handed back.
        assertEquals(store.hashSha256("246810"), store.password)
        assertTrue(store.isAppLockEnabled())
        shadowOf(lockSettings).receiveResult(intent, shadowOf(pin).resultCode, null)
        idle()
        assertEquals(app.getString(R.string.lock_password_change_is_complete), dialogMessage())
    }

    @Test
    fun biometricsTurnedOnWhereTheDeviceHasThemUnlockTheLockScreen() {
        biometrics().apply {
            setCanAuthenticate(true)
            setAuthenticatorType(0xf) // BiometricManager.Authenticators.BIOMETRIC_STRONG
        }
        val lockSettings = openLockSettings().get()
        val binding = lockSettings.binding as LockSettingsBindingImpl
        // With strong biometrics available, the biometric row is shown.
        assertEquals(View.VISIBLE, binding.rootLayout.visibility)
        turnLockOn(lockSettings, "123456")
        ShadowDialog.getLatestDialog().dismiss()
        // The biometric switch can only be turned on after the PIN lock is on.
        pressSwitch(binding.lockSwitch)
        assertTrue(store.isBiometricEnabled())

        val lock = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
        idle()
        // The shadow reports the current biometric prompt as authenticated; the idles before and
        // after let the prompt open and its callback run.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        Launch.idleUntil { lock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        idle()
        // The unlock fills the input itself; it is not checked again as six typed digits.
        val model = (lock.binding as LockScreenBindingBase).mViewModel
        assertEquals(PasswordStep.APP, model.lockState.get())
        assertEquals(6, model.inputLength.get())
    }

    @Test
    fun biometricsWithNoneEnrolledSaySoAndStayOff() {
        // The shadow answers a set authenticator type other than STRONG as the status itself.
        biometrics().setAuthenticatorType(11) // BIOMETRIC_ERROR_NONE_ENROLLED
        val lockSettings = openLockSettings().get()
        val binding = lockSettings.binding as LockSettingsBindingImpl
        turnLockOn(lockSettings, "123456")
        ShadowDialog.getLatestDialog().dismiss()

        pressSwitch(binding.lockSwitch)
        assertEquals(app.getString(R.string.biometric_none_enrolled), dialogMessage())
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog turns the biometric switch back off and leaves the preference
        // unset.
        idle()
        assertFalse(binding.lockSwitch.isChecked)
        assertFalse(store.isBiometricEnabled())
    }
}
