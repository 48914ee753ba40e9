/*
 * Base for binding activities with a view model: each instance locks portrait, tags analytics with
 * whether it runs as an instant or installed app, and records the window brightness. Subclasses
 * get empty hooks, a navigator created on first use, a disposables container for Rx work that
 * onDestroy clears, and a contacts permission request that reports through a Consumer. onResume
 * feeds the app-lock setting, whether this is the lock screen and the background flag into
 * LockScreenToggle. settingsRepository must therefore be assigned before the first onResume.
 */
package app.navigation

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.base.BindingActivity
import app.membership.addDisposable
import app.permission.PermissionBuilder
import app.permission.PermissionSingle
import io.reactivex.Single
import com.google.android.gms.common.wrappers.InstantApps
import app.message.ContextHolder
import app.message.PushSettingsStore
import app.push.message.PushMessage
import app.service.ApiService
import app.ui.dialog.DialogDismisser
import app.ui.dialog.DialogHolder
import app.util.AppLog
import app.viewmodel.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.alroro.app.AlroRoApplication
import com.alroro.app.ui.main.LockScreenActivity
import com.alroro.app.R
import io.reactivex.functions.Consumer

abstract class BaseActivity<VM : ViewModel, VDB : ViewDataBinding> : BindingActivity<VM, VDB>(), LocationListener {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Built on first access of navigator, with this activity as its argument.
     */
    private val lazyViewModel: ApiService by lazy {
        AppNavigator(this)
    }

    open fun onDataReceived(dataStringMap: Map<String, String>) {

    }
    open fun onMessage(message: PushMessage) {

    }

    lateinit var userRepository : ContextHolder
    /**
     * Replaced in onCreate by the window's screenBrightness, which may be negative when no
     * override is set.
     */
    var brightness: Float = 1.0f
    lateinit var firebaseAnalytics : FirebaseAnalytics

    lateinit var params: WindowManager.LayoutParams

    lateinit var settingsRepository : PushSettingsStore

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.logger.debug("aaa", "onActivityResult() requestCode : $requestCode  , resultCode: $resultCode ")
        // This request code is consumed here and never reaches super. Result 1000 finishes this
        // activity and all below it in the task; any other result clears resumedFromBackground.
        if (requestCode == 10001) {
            if (resultCode == 1000) {
                this.finishAffinity();
            } else {
                (application as AlroRoApplication).resumedFromBackground = false
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if(InstantApps.isInstantApp(this)){
            firebaseAnalytics.setUserProperty("app_type", "instant")
        }else {
            firebaseAnalytics.setUserProperty("app_type", "installed")
        }


        val attributes = window.attributes
        brightness = attributes.screenBrightness
        params = attributes
    }

    open fun onPrepare() {

    }

    open fun onSetup() {

    }


    open fun onReady()  {

    }


    open fun onTeardown() {

    }


    open fun onVisibilityChanged(visibility: Boolean) {

    }


    open fun onToggle(visibility: Boolean) {

    }

    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        // An open dialog is dismissed through DialogDismisser, posted to the UI thread.
        if(DialogHolder.dialog?.isShowing == true) {
            runOnUiThread(DialogDismisser(this))
        }
        // clear() disposes every added subscription but leaves the container usable.
        disposables.clear()
    }


    fun requestContactsPermission(callback: Consumer<Any>){
        val list = arrayListOf<String>()
        list.add(Manifest.permission.READ_CONTACTS)
        val builder = PermissionBuilder(this)
        val permissions = list.toTypedArray()
        builder.permissions = permissions.copyOf()
        builder.denyMessage = builder.context.getText(R.string.contact_perm_denied)
        builder.hasSettingBtn = true
        val onSubscribe = PermissionSingle(builder)
        val single = Single.create(onSubscribe)
        // Errors go to ErrorLoggingFallback wrapping the same callback rather than to callback
        // directly.
        val disposable = single.map(ApplyFunction(PermissionGrantMapper.INSTANCE)).subscribe(callback, ErrorLoggingFallback<Any>(callback))
        // Tracked so that onDestroy cancels a request still pending.
        disposables.addDisposable(disposable)
    }

    //현재위치 확인
    override fun onLocationChanged(location: Location) {
        // Only logged; LocationConsumer registers this activity for updates, so they arrive here.
        AppLog.logger.error("aaa", "onLocationChanged() ")
    }
    override fun onProviderDisabled(provider: String) {
        AppLog.logger.error("aaa", "onProviderDisabled() ")
    }
    override fun onProviderEnabled(provider: String) {
        AppLog.logger.error("aaa", "onProviderEnabled() ")
    }
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        AppLog.logger.error("aaa", "onStatusChanged() ")
    }

    /**
     * Curried: the first argument builds LockScreenToggle(this, it), which must itself be a
     * two-step Boolean function or the cast throws. For example, app lock on, not the lock screen
     * and resumed from background gives LockScreenToggle(this, true)(false)(true).
     */
    val brightnessChain : (Boolean) ->  (Boolean) -> (Boolean) -> Unit =  { sound : Boolean  ->
        LockScreenToggle(
            this,
            sound
        ) as (Boolean) -> (Boolean) -> Unit
    }

    override fun onResume() {
        super.onResume()
        brightnessChain(settingsRepository.isAppLockEnabled())(this is LockScreenActivity)((application as AlroRoApplication).resumedFromBackground)
    }

    val navigator: ApiService
        get() = lazyViewModel
}
