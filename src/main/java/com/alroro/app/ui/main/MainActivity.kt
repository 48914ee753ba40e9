/*
 * Runs the app's main screen: a WebView showing the site at getBaseUrl(), a stack of pop-up
 * WebView layers for windows that page opens, and full-screen fragments for the intro and the use
 * guide. Startup runs on two paths at once. onCreate clears session cookies, then in the removal
 * callback derives auto-login from a cookie and reads the launch intent. showIntroView shows the
 * intro, checks for rooting and polls the version API. showMainView hides the intro only once
 * introShown, checkedAppVersion and loadedMainView are all true. Login and logout calls from the
 * page update the ad SDK profile, the pop overlay and the push session, and every push job
 * launched here is kept in coroutines and cancelled in onDestroy.
 */
package com.alroro.app.ui.main

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.core.js.BuzzAdBenefitJavascriptInterface
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.UserPreferences
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.alroro.app.BuildConfig
import com.alroro.app.R
import com.alroro.app.AlroRoApplication
import com.alroro.app.inappwebview.InAppBaseWebView
import com.alroro.app.ui.common.views.NoToSansTextView
import com.alroro.app.viewmodel.main.MainViewModel

import app.membership.addDisposable
import app.membership.getApiUrl
import app.membership.getBaseUrl
import app.membership.sendLoginCheckBroadcast
import app.membership.showAlertDialog
import app.membership.state.BuildType
import app.membership.prefs.PreferenceStore2
import app.message.VersionResponseMapper
import app.databinding.WebViewBindingBase
import app.dialog.rx.DialogEvent
import app.navigation.InjectableBindingActivity
import app.guide.AuthPopupRunnable
import app.guide.BackClickListener
import app.guide.EmptyClickListener
import app.guide.PopupCallback
import app.guide.SplashEndAction
import app.guide.TmsInitCoroutine
import app.guide.TmsLogoutCoroutine
import app.guide.TmsSetConfigCoroutine
import app.api2.ApiClient
import app.dialog.TmsUtils
import app.push.notification.TmsLog
import app.zalreren.LoginContext
import app.zalreren.LoginFlagsHandler
import app.onboarding.IntroFragment
import app.onboarding.UseGuideFragment
import app.util.AppLog
import app.main.update.LatestVersionHandler
import app.main.update.LatestVersionZipper
import app.main.update.PageCloseHandler
import app.main.update.RequiredUpdateErrorHandler
import app.web.plugin.JsBridge
import app.web.plugin.PluginWebViewClient
import app.web.plugin.WebViewListener
import app.web.plugin.WebViewTweak

import lib.overlay.permission.OverlayPermission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements PopupCallback for the ad pop overlay. The view model comes from the injected provider
 * through createViewModel, and webviewLayerList is the state shared by back handling, page
 * callbacks and new intents.
 */
class MainActivity : InjectableBindingActivity<MainViewModel, WebViewBindingBase>(),
    PopupCallback {
    /**
     * Source of MainViewModel instances. createViewModel, each JsBridge, the back-key callback and
     * the responseSubject subscription all call get() on it.
     */
    @Inject
    lateinit var provider: Provider<MainViewModel>

    /**
     * The one fragment shown in layoutPopContainer, either the intro or the use guide. Every path
     * that shows a new one removes the old one first and sets this to null once it is removed.
     */
    var popFragment: Fragment? = null

    // 두 번째 백키 입력 시 앱 종료 대기 상태
    var backPressedOnce = false
    /**
     * Set when the second back press finishes the task, so any later back press is ignored.
     */
    var ending = false
    /**
     * Read only by showMainView, as one of its three gates with checkedAppVersion and
     * loadedMainView.
     */
    var introShown = false
    /**
     * Set by the method of the same name, so the main WebView is set up and loaded at most once.
     */
    var checkedAppVersion = false
    /**
     * Set by the first onPageFinished that arrives while no pop-up layer is open.
     */
    var loadedMainView = false
    /**
     * Set only in onCreate, so appForeground compares against the activity's creation time.
     */
    var lastForgroundTime: Long = 0
    /**
     * Becomes true in onSaveInstanceState and is not reset in this class. From then on,
     * showIntroView, showMainView and showUseGuideView skip their fragment transactions.
     */
    var savedInstanceState = false
    /**
     * URL for the main WebView. checkedAppVersion uses it at first load, and onNewIntent loads it
     * at once; both clear it afterwards.
     */
    var pendingUrl: String? = null
    /**
     * Same-host URL from the launch intent's extra_external_url. It is held until appLogin or
     * appLogout loads it and then set back to null.
     */
    var extExternalUrl: String? = null
    /**
     * While this is false, appLogin stores the customer code in loginCustCode instead of calling
     * tmsLogin.
     */
    var isTmsInited = false
    @JvmField var authInformShown = false

    // 회원 코드 TMS 로그인 후 다시 확인 후 보내기위해서 멤버 변수로 관리
    var loginCustCode: String? = null
    /**
     * Request code given to the overlay-permission dialog. onNewIntent matches the settings result
     * against it.
     */
    val overlayRequestCode = 1024
    /**
     * Stack of inflated pop-up layers, newest last. Its size decides which progress bar shows, how
     * back is handled and whether links load in the main view.
     */
    val webviewLayerList = ArrayList<View>()
    /**
     * Set by the page through updateIsHome. While it is true, back asks for a second press instead
     * of going back in history.
     */
    var isHome = true
    /**
     * Jobs launched on Dispatchers.IO for push work. Entries are only ever appended here, and
     * onDestroy cancels every one of them.
     */
    val coroutines = ArrayList<Job>()


    /**
     * Shows the intro fragment, stops with an alert on a rooted device, and otherwise starts the
     * repeating version check.
     */
    fun showIntroView() {
        AppLog.logger.debug("aaa", "  showIntroView()")
        // After state is saved, fragment commits can throw, so the whole method does nothing.
        if (!savedInstanceState) {
            val splashEndAction = SplashEndAction(this)
            val introFragment = IntroFragment()
            // When the intro reports completion, a SplashEndAction built with this activity is
            // invoked.
            introFragment.completionCallback = { splashEndAction.invoke() }
            // An existing pop fragment is removed before the intro is added, which keeps at most
            // one fragment in the container.
            if (popFragment != null) {
                val transaction = supportFragmentManager.beginTransaction().remove(popFragment!!)
                try {
                    // Commit exceptions are swallowed, and popFragment is cleared either way.
                    transaction.commit()
                } catch (e: Exception) {
                }
                popFragment = null
            }
            // The container is made visible for the intro; showMainView hides it again.
            findViewById<ConstraintLayout>(R.id.layoutPopContainer).visibility = View.VISIBLE
            popFragment = introFragment
            val addTransaction = supportFragmentManager.beginTransaction()
                .add(R.id.layoutPopContainer, introFragment)
            try {
                addTransaction.commit()
            } catch (e: Exception) {
            }

            // Without a view model, the intro still shows but the rooting and version steps are
            // skipped.
            val viewModel = viewModel ?: return

            // 루팅 체크
            val rootFiles = arrayOf(
                "/sbin/su", "/system/su", "/system/bin/su", "/system/sbin/su", "/system/xbin/su",
                "/system/xbin/mu", "/system/bin/.ext/.su", "/system/usr/su-backup",
                "/data/data/coom.noshufou.android.su", "/system/app/Superuser.apk", "/system/app/su.apk",
                "/system/bin/.ext", "/system/xbin/.ext", "/data/local/xbin/su", "/data/local/bin/su",
                "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
            )
            // Rooting is judged by four checks, each run only while the earlier ones found
            // nothing: a listed su path exists, su can be started, which prints a path for su, or
            // Build.TAGS contains test-keys.
            var isRooting = rootFiles.any { File(it).exists() }
            if (!isRooting) {
                isRooting = try {
                    // Merely starting su counts as rooted. Any Throwable, such as the IOException
                    // thrown when no su binary exists, means the check fails.
                    Runtime.getRuntime().exec("su")
                    true
                } catch (e: Throwable) {
                    false
                }
            }
            if (!isRooting) {
                var process: Process? = null
                isRooting = try {
                    // A non-null first line of output means which found an su binary.
                    process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                    BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                } catch (e: Throwable) {
                    false
                } finally {
                    // The child process is destroyed whether reading succeeded or threw.
                    process?.destroy()
                }
            }
            if (!isRooting) {
                val tags = Build.TAGS
                // Build.TAGS may be null, and null counts as not rooted.
                isRooting = tags != null && tags.contains("test-keys")
            }
            if (isRooting) {
                // A rooted device gets an alert whose result goes to PageCloseHandler. The return
                // below means the version check never starts.
                val disposable = showAlertDialog(
                    viewModel.navigator,
                    desc = R.string.rooting_popup_message,
                    positiveId = R.string.confirm
                )
                    .subscribe(PageCloseHandler<Any>(viewModel))
                // Added to the view model's disposables so the subscription is cleared along with
                // the rest of them.
                viewModel.disposables.addDisposable(disposable)
                return
            }

            val permissionPopShown = viewModel.appRepository.isPermissionPopShown()
            AppLog.logger.debug("aaa", "permissionPopShown : $permissionPopShown")
            AppLog.logger.debug(
                "aaa",
                "useGuidePopShown : " + viewModel.appRepository.isUseGuidePopShown()
            )
            AppLog.logger.debug("aaa", "checkRequiredUpdate")

            // 최신 버전 확인일 수행
            var signatureValue = ""
            // When the stored auto-login flag is off, initAuthInfo runs before any API call.
            if (!viewModel.appRepository.preference.getAutoLogin2()) {
                viewModel.appRepository.initAuthInfo()
            }
            AppLog.logger.debug("aaa", "apiBaseUrl : " + getApiUrl())
            // Only release builds compute a certificate hash; every other build sends an empty
            // signatureValue.
            if (BuildConfig.BUILD_TYPE == BuildType.Release.type) {
                val context: Application = AlroRoApplication.getInstance()
                val packageName: String = AlroRoApplication.getInstance().getPackageName()
                try {
                    // 앱 서명 인증서의 SHA-256 해시값 추출
                    val certHashArray: List<String> = if (Build.VERSION.SDK_INT >= 28) {
                        val sig: SigningInfo = context.packageManager
                            .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                        if (sig.hasMultipleSigners()) {
                            sig.apkContentsSigners.map { signature ->
                                val digest = MessageDigest.getInstance("SHA-256")
                                digest.update(signature.toByteArray())
                                Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
                            }
                        } else {
                            sig.signingCertificateHistory.map { signature ->
                                val digest = MessageDigest.getInstance("SHA-256")
                                digest.update(signature.toByteArray())
                                Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
                            }
                        }
                    } else {
                        val sig = context.packageManager
                            .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                        sig.map { signature ->
                            val digest = MessageDigest.getInstance("SHA-256")
                            digest.update(signature.toByteArray())
                            Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
                        }
                    }
                    // Only the first hash is sent. An empty list throws here, and that or any
                    // other exception leaves signatureValue empty.
                    signatureValue = certHashArray[0]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Emits 0, 1, 2, … once a second, starting one second after subscription.
            val interval = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
            val version = viewModel.appRepository.service.getAppVersion("AOS", signatureValue)
                .subscribeOn(Schedulers.io())
                .map(VersionResponseMapper.INSTANCE)
            // combineLatest emits only after both the first tick and the version response have
            // arrived. It then emits again on every tick with the same mapped version, so the
            // handler runs about once a second until the disposable is cleared. Errors go to
            // RequiredUpdateErrorHandler.
            val disposable =
                Observable.combineLatest(interval, version, LatestVersionZipper.instance)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LatestVersionHandler<Any>(viewModel), RequiredUpdateErrorHandler<Any>(viewModel))
            viewModel.disposables.addDisposable(disposable)
        }
    }

    /**
     * Closes the newest pop-up layer by removing it from the stack and the container and
     * destroying its WebView. When the last layer goes, the sub container and its progress bar are
     * hidden. On an empty stack nothing happens.
     */
    fun onWebBackIconClick() {
        AppLog.logger.debug(
            "aaa",
            "onWebBackIconClick() => subWebLayoutList.size : " + webviewLayerList.size
        )
        if (webviewLayerList.size > 0) {
            val webLayoutView: View = webviewLayerList.removeAt(webviewLayerList.size - 1)
            binding.subWebContainer.removeView(webLayoutView)
            val webView: WebView = webLayoutView.findViewById<WebView>(R.id.sub_webview)
            // The removed layer's WebView is destroyed, not kept for reuse.
            webView.destroy()

            if (webviewLayerList.size == 0) {
                binding.subContainer.visibility = View.GONE
                binding.subWebProgress.visibility = View.GONE
            }
        }
    }

    /**
     * One listener type serves the main WebView and every pop-up WebView. It tells them apart by
     * the stack size, not by the view argument.
     */
    inner class PageLoadListener : WebViewListener {
        override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
            // While any layer is open, the sub progress bar shows, even if the load started in the
            // main view.
            if (webviewLayerList.size > 0) {
                binding.subWebProgress.visibility = View.VISIBLE
            } else {
                binding.webProgress.visibility = View.VISIBLE
            }
            AppLog.logger.debug("aaa", "onPageStarted")
        }

        override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
            AppLog.logger.debug("aaa", "shouldOverrideUrlLoading() url: $url")
            // An empty URL is left for the WebView to handle.
            if (TextUtils.isEmpty(url)) {
                return false
            }
            // Only the app's own pages get the native bridge; another site loads without it.
            if (isBaseHostUrl(url)) {
                // The interface is added to the view that is navigating, with a new JsBridge built
                // from a fresh provider.get() call each time.
                view.addJavascriptInterface(JsBridge(provider.get()), "interface")
            } else {
                view.removeJavascriptInterface("interface")
            }
            // Inside a pop-up layer, links load in that layer (return false), with two exceptions.
            // A naver callback URL whose error parameter is cancel_by_user, or a facebook callback
            // URL whose error parameter is access_denied, closes the layer and returns true. For
            // example, a URL containing login/oauth2/code/naver?error=cancel_by_user closes the
            // layer.
            if (webviewLayerList.size > 0) {
                AppLog.logger.debug(
                    "aaa", "subWebLayerSize : " + webviewLayerList.size
                )
                var isAutoClose = false
                if (url.contains("login/oauth2/code/naver?")
                    && Uri.parse(url).getQueryParameter("error") == "cancel_by_user"
                ) { // 네이버 로그인 취소 버튼 클릭
                    AppLog.logger.debug("aaa", "Naver  error : cancel_by_user")
                    isAutoClose = true
                } else if (url.contains("login/oauth2/code/facebook?")) { // 페이스북 로그인 취소 버튼 클릭
                    val errorMsgFb = Uri.parse(url).getQueryParameter("error")
                    if (errorMsgFb != null && errorMsgFb == "access_denied") {
                        AppLog.logger.debug("aaa", "Facebook  error : access_denied")
                        isAutoClose = true
                    }
                }
                if (isAutoClose) {
                    onWebBackIconClick()
                    return true
                }
                return false
            }
            // With no layer open, the main view loads the URL itself and reports the navigation as
            // handled.
            view.loadUrl(url)
            return true
        }

        /**
         * flush writes the cookies the page has just set to persistent storage before anything
         * else runs.
         */
        override fun onPageFinished(view: WebView, url: String) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.flush()
            if (webviewLayerList.size > 0) {
                binding.subWebProgress.visibility = View.GONE
                binding.webProgress.visibility = View.GONE
            } else {
                binding.webProgress.visibility = View.GONE
                // The first finished load in the main view sets loadedMainView and calls
                // showMainView. That call shows the main view only if the other two gates are
                // already set.
                if (!loadedMainView) {
                    loadedMainView = true
                    showMainView()
                }
            }
            AppLog.logger.debug("aaa", "onPageFinished  url: $url")
        }
    }


    /**
     * Shows or removes the ad pop overlay. Without overlay permission nothing changes. The pop
     * shows when the user is logged in, the pop setting is on and notifications are enabled;
     * otherwise it is removed and the app-wide initialized flag is cleared.
     */
    fun setBuzzPopVisible() {
        if (!BuzzAdPop.hasPermission(this@MainActivity)) {
            return
        }
        val buzzAdPop = (application as AlroRoApplication).buzzAdPop
        if (buzzAdPop != null) {
            val isPopEnabled = buzzAdPop.isPopEnabled
            AppLog.logger.debug(
                "aaa",
                "setBuzzPopVisible()  , BuzzPop  isPopEnabled: $isPopEnabled"
            )
            // A missing view model counts as logged out with the pop hidden.
            val isLogined = viewModel?.userRepository?.isLoggedIn() ?: false
            val buzzPopShow = viewModel?.userRepository?.isBuzzPopupShown() ?: false
            AppLog.logger.debug(
                "aaa",
                "  , login: $isLogined  , buzzPopShow: $buzzPopShow"
            )
            val notiEnabled = navigator.isNotificationEnabled()
            AppLog.logger.error(
                "aaa",
                "notiEnabled: $notiEnabled"
            )
            // 1.로그인 , 2.팝노출 체크, 3.알림 노출 설정
            if (isLogined && buzzPopShow && notiEnabled) {
                // 버즈 팝 초기화는 한번만 해야 함
                if (!(applicationContext as AlroRoApplication).initialized) {
                    // The application-level initialized flag means preloadAndShowPop runs only
                    // while it is false. removePop clears the flag, so a later call can show the
                    // pop again.
                    buzzAdPop.preloadAndShowPop()
                    (applicationContext as AlroRoApplication).initialized = true
                }
            } else {
                // 버즈 팝을 띄우지 말아야 하면 removePop()
                buzzAdPop.removePop(this)
                (applicationContext as AlroRoApplication).initialized = false
            }
        }
    }

    /**
     * Answers a JavaScript alert or confirm with a native dialog. BUTTON_POSITIVE confirms the
     * JsResult and any other dialog event cancels it; with a null result the choice is dropped.
     * Returning true tells the WebView the dialog is handled.
     */
    fun showJsDialog(
        msg: String?,
        positive: Int?,
        negative: Int?,
        result: JsResult?
    ): Boolean {
        // The dialog event is handled on the main thread, and the subscription is kept in the
        // activity's disposables.
        val disposable = navigator.showAlertDialog(message = msg, negativeId = negative, positiveId = positive)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dialogEvent ->
                if (dialogEvent.action() == DialogEvent.DialogAction.BUTTON_POSITIVE) {
                    result?.confirm()
                } else {
                    result?.cancel()
                }
            }
        disposables.addDisposable(disposable)
        return true
    }

    /**
     * 버즈팝 노출 설정 변경 이벤트
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        AppLog.logger.debug("aaa", "setBuzzPopShowChange()")
        val buzzAdPop =
            (application as AlroRoApplication).buzzAdPop
        // With permission and an SDK pop object, the overlay is refreshed. Otherwise the
        // permission path runs, and that path checks permission again before showing its dialog.
        if (BuzzAdPop.hasPermission(this@MainActivity) && buzzAdPop != null) {
            setBuzzPopVisible()
        } else {
            showPopOrRequestPermissionWithDialog()
        }
    }

    /**
     * 버즈팝 권한이 필요할 때 호출
     */
    override fun onPrepare() {
        // The pop setting is turned off before asking for permission. onNewIntent turns it back on
        // only when a settings result with overlayRequestCode arrives.
        AppLog.logger.debug("aaa", "needBuzzPermission()")
        // 버즈팝 권한 설정
        viewModel?.setShowBuzzPop(false)
        showPopOrRequestPermissionWithDialog()
    }

    /**
     * Writes cookies to persistent storage when the app goes to the background, so they outlast
     * the process.
     */
    override fun appBackground() {
        val webView = binding.webView
        AppLog.logger.debug("aaa", "appBackground()")
        CookieManager.getInstance().flush()
    }

    override fun appForeground() {
        val webView = binding.webView
        AppLog.logger.debug("aaa", "appForeground()")
        // lastForgroundTime is set only in onCreate, so only a foreground event within 500 ms of
        // creation is skipped. For example, 300 ms after onCreate nothing happens, while 800 ms
        // after it the pop is refreshed.
        if (System.currentTimeMillis() - lastForgroundTime > 500) {
            AppLog.logger.debug("aaa", "appForeground()  call => setBuzzPopVisible()")
            setBuzzPopVisible()
        }
    }

    /**
     * Each call returns the injected provider's get() result.
     */
    override fun createViewModel(): MainViewModel {
        return provider.get()
    }

    /**
     * Handles the page's login fields. It marks the user logged in, gives the ad SDK a profile,
     * refreshes the pop, starts or defers the push login, and loads any held external URL.
     */
    fun appLogin(map: Map<String, String>) {
        AppLog.logger.debug("aaa", "appLogin")
        // Sets the login preference to true through its delegate, passing the descriptor at index
        // 0 of PreferenceStore2.properties.
        viewModel.userRepository.preference.let { it.login.setValue(it, PreferenceStore2.properties[0], true) }
        var gender = UserProfile.Gender.MALE
        val userId = map["zenvitecUuid"] ?: ""
        val sexSeCode = map["sexSeCode"]
        // Gender starts as MALE. A present sexSeCode other than "01" switches it to FEMALE, while
        // a missing one keeps MALE.
        if (sexSeCode != null && "01" != sexSeCode) {
            gender = UserProfile.Gender.FEMALE
        }
        val birthday = map["birthday"]
        val birthYear: Int
        // The birth year is the first four characters of birthday: "19851203" gives 1985. A
        // non-numeric prefix or a string shorter than four characters gives 0.
        if (birthday != null && birthday.length >= 4) {
            val year = birthday.substring(0, 4)
            birthYear = try {
                year.toInt()
            } catch (e: Exception) {
                0
            }
        } else {
            birthYear = 0
        }
        AppLog.logger.debug(
            "aaa",
            "setLoginBuzzAd() userId: $userId  gender: $gender  , birthYear: $birthYear"
        )
        // Both builders start from the SDK's current profile and preferences, so other fields
        // carry over. Autoplay is set to ON_WIFI.
        BuzzAdBenefit.setUserProfile(
            UserProfile.Builder(BuzzAdBenefit.getUserProfile()).userId(userId).gender(gender)
                .birthYear(birthYear).build()
        )
        BuzzAdBenefit.setUserPreferences(
            UserPreferences.Builder(BuzzAdBenefit.getUserPreferences())
                .autoplayType(AutoplayType.ON_WIFI).build()
        )
        setBuzzPopVisible()
        // Cleared first so that a code left from an earlier login is not reused.
        loginCustCode = null
        val custId = map["decMberNo"]
        if (custId != null) {
            AppLog.logger.debug("aaa", "appLogin()  custId: $custId")
        }
        // If push init is not marked done, the code is stored in loginCustCode instead of being
        // sent now.
        if (isTmsInited) {
            tmsLogin(custId)
        } else {
            loginCustCode = custId
            AppLog.logger.debug("aaa", "appLogin()   tmsCert: $isTmsInited")
        }
        sendLoginCheckBroadcast(this)
        // An external URL held since launch is loaded only now that login state is known, and is
        // then dropped.
        if (!extExternalUrl.isNullOrEmpty()) {
            val webView = binding.webView
            AppLog.logger.debug("aaa", "appLogin()  => loadUrl  extExternalUrl: $extExternalUrl")
            webView.loadUrl(extExternalUrl ?: "")
            extExternalUrl = null
        }
    }

    /**
     * Mirror of appLogin. It clears the login flag and the ad SDK profile and preferences,
     * refreshes the pop, runs the push logout on IO, loads any held external URL and finally
     * removes every cookie.
     */
    fun appLogout() {
        AppLog.logger.debug("aaa", "appLogout")
        viewModel.userRepository.preference.let { it.login.setValue(it, PreferenceStore2.properties[0], false) }
        AppLog.logger.debug("aaa", "setLogoutBuzzAd()")
        BuzzAdBenefit.setUserProfile(null)
        BuzzAdBenefit.setUserPreferences(null)
        setBuzzPopVisible()
        coroutines.add(CoroutineScope(Dispatchers.IO).launch { TmsLogoutCoroutine(this@MainActivity).invoke(this, null) })
        sendLoginCheckBroadcast(this)
        if (!extExternalUrl.isNullOrEmpty()) {
            val webView = binding.webView
            AppLog.logger.debug("aaa", "appLogout()  => loadUrl  extExternalUrl: $extExternalUrl")
            webView.loadUrl(extExternalUrl ?: "")
            extExternalUrl = null
        }
        // All cookies are removed after loadUrl has been called. The null argument means no
        // completion callback.
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Logs the customer into the push service on an IO coroutine. A null or empty ID only logs an
     * error.
     */
    fun tmsLogin(custId: String?) {
        if (!custId.isNullOrEmpty()) {
            coroutines.add(CoroutineScope(Dispatchers.IO).launch {
                val login = LoginContext(this@MainActivity)
                val callback = object : ApiClient.ResponseCallback {
                    override fun onResult(code: String?, json: JSONObject?) {
                        AppLog.logger.debug("aaa", "tmsLogin() code: $code  , json : $json")
                        // The callback clears loginCustCode whatever the result. Only code "000"
                        // is logged as success, and only when debug logging is on.
                        loginCustCode = null
                        // 000: 성공 응답 코드
                        if ("000" == code) {
                            if (AppLog.debugEnabled) {
                                Log.w("aaa", AppLog.logger.callerInfo("tmsLogin() CODE_SUCCESS")[1])
                            }
                        }
                    }
                }
                try {
                    // The ID is stored before it is compared with logined_cust_id. A different ID
                    // counts as a new user, so the local message database is emptied and
                    // max_user_msg_id is set to "-1".
                    TmsUtils.putValue(login.context, "cust_id", custId)
                    if (custId != TmsUtils.getValue(login.context, "logined_cust_id")) {
                        TmsLog.info("Login:new user")
                        login.database.deleteAll()
                        TmsUtils.putValue(login.context, "max_user_msg_id", "-1")
                    }
                    val apiManager = login.sdk
                    // If building the params throws a JSONException, the request still goes out
                    // with null params.
                    var params: JSONObject?
                    try {
                        params = JSONObject()
                        params.put("custId", custId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        params = null
                    }
                    apiManager.request("login.m", params, LoginFlagsHandler(login, callback))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            return
        }
        AppLog.logger.error("aaa", "custId: $custId")
    }

    /**
     * Checks run in order. A second press within 2 s leaves the app. Otherwise the page is told
     * about the back key when no layer is open, and then the newest layer closes, or the home page
     * shows a toast asking for a second press, or history goes back, or the same toast shows.
     */
    override fun onBackPressed() {
        if (ending) {
            return
        }
        if (backPressedOnce) {
            ending = true
            // moveTaskToBack followed by finishAffinity takes the task off screen and finishes
            // this activity and those below it in the task.
            setResult(RESULT_CANCELED)
            moveTaskToBack(true)
            finishAffinity()
            return
        }
        CookieManager.getInstance().flush()
        val date = Date(System.currentTimeMillis())
        // The callback id uses the pattern yyyyMMddHHmmss in the default locale, giving a 14-digit
        // id for the current second.
        val callbackId = SimpleDateFormat("yyyyMMddHHmmss").format(date)
        if (webviewLayerList.size == 0) {
            // The page hears about the back key only when no layer is open. The native handling
            // below runs regardless.
            provider.get().sendCallback(callbackId, true, "backKey", "")
        }
        if (webviewLayerList.size > 0) {
            AppLog.logger.debug("aaa", "onBackPressed() subWebLayoutList.size : " + webviewLayerList.size)
            onWebBackIconClick()
        } else if (isHome) {
            AppLog.logger.debug("aaa", "onBackPressed() isHome : $isHome")
            backPressedOnce = true
            Toast.makeText(this, R.string.app_close_toast_msg, Toast.LENGTH_SHORT).show()
            // After 2000 ms the flag resets on the main thread, so the second press must come
            // within that window.
            val disposable = Observable.timer(2000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { backPressedOnce = false }
            disposables.addDisposable(disposable)
        } else if (binding.webView.canGoBack()) {
            AppLog.logger.debug("aaa", "onBackPressed() => goBack()")
            binding.webView.goBack()
        } else {
            backPressedOnce = true
            Toast.makeText(this, R.string.app_close_toast_msg, Toast.LENGTH_SHORT).show()
            val disposable = Observable.timer(2000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { backPressedOnce = false }
            disposables.addDisposable(disposable)
        }
    }

    /**
     * Handles a new intent while the activity is running: it loads a same-host external URL in the
     * main view and applies an overlay-permission settings result.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        val buzzPopShow = viewModel?.userRepository?.isBuzzPopupShown() ?: false
        AppLog.logger.debug(
            "aaa",
            "onNewIntent()  buzzPopShow : $buzzPopShow"
        )
        // With initApp false, checkIntent moves a same-host extra URL straight into pendingUrl.
        checkIntent(intent, false)
        val url = pendingUrl
        if (!url.isNullOrEmpty()) {
            // 서브 웹 레이어를 모두 닫은 뒤 로딩한다.
            if (webviewLayerList.size > 0) {
                val size = webviewLayerList.size
                // Each call removes the newest layer, so three open layers take three calls. The
                // URL then loads in the main view.
                for (i in 1..size) {
                    onWebBackIconClick()
                }
            }
            val webView: WebView? = binding.webView
            webView?.loadUrl(url)
        }
        // Cleared even when nothing was loaded, so checkedAppVersion cannot pick it up later.
        pendingUrl = null

        // 오버레이 권한 설정 화면 결과 처리
        val isCode = intent.getBooleanExtra(
            "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT",
            false
        )
        val requestCode = intent.getIntExtra(
            "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE",
            0
        )
        // Only a positive settings result carrying overlayRequestCode (1024) turns the pop setting
        // back on and refreshes the overlay.
        if (isCode && requestCode == overlayRequestCode) {
            // 버즈팝 권한 설정
            AppLog.logger.debug(
                "aaa",
                "onNewIntent()   BuzzPop Permission granted"
            )
            viewModel?.setShowBuzzPop(true)
            setBuzzPopVisible()
        }
    }


    /**
     * Passes the pause on to the main WebView.
     */
    override fun onPause() {
        super.onPause()
        AppLog.logger.debug("aaa", "onPause()")
        val webView = binding.webView
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppLog.logger.debug("aaa", "onResume()")

        // 권한설정 허용하고 왔을 때  적용
        val buzzAdPop =
            (application as AlroRoApplication).buzzAdPop
        if (buzzAdPop != null) {
            AppLog.logger.debug(
                "aaa",
                "BuzzPop  isPopEnabled: " + buzzAdPop.isPopEnabled
            )
            // 켜진 상태인데 권한이 꺼져있으면 버즈팝 제거
            if (buzzAdPop.isPopEnabled && !BuzzAdPop.hasPermission(this)) {
                buzzAdPop.removePop(this)
                viewModel?.setShowBuzzPop(false)
            }
        }
        val webView = binding.webView
        // Resumes the main WebView to match the pause in onPause.
        webView.onResume()
    }


    /**
     * The flag is raised before the super call, and from then on showIntroView, showMainView and
     * showUseGuideView skip their fragment commits.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        AppLog.logger.error("aaa", "onSaveInstanceState()")
        savedInstanceState = true
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Session cookies are dropped and every launched push job is cancelled before the super call.
     */
    override fun onDestroy() {
        AppLog.logger.debug("aaa", "onDestroy()")
        CookieManager.getInstance().removeSessionCookies(null)
        for (job in coroutines) {
            job.cancel()
        }
        super.onDestroy()
    }

    /**
     * One-time setup of the main WebView. It picks pendingUrl or the base URL, enables cookies
     * including third-party ones, sets the user agent, text zoom, clients and two JavaScript
     * interfaces, then loads the page and tries showMainView.
     */
    fun checkedAppVersion() {
        AppLog.logger.debug("aaa", "checkedAppVersion()")
        if (!checkedAppVersion) {
            checkedAppVersion = true
            AppLog.logger.debug("aaa", "loadMainViewAtSplashTime_()")
            val loadUrl: String =
                if (!pendingUrl.isNullOrEmpty()) {
                    pendingUrl!!
                } else {
                    getBaseUrl()
                }

            AppLog.logger.debug("aaa", "init WebView()")
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
            val webView = binding.webView
            // The server sees the platform's default user agent followed by this marker. A text
            // zoom of 100 keeps pages at 100% regardless of the system font size.
            webView.getSettings()
                .setUserAgentString(webView.getSettings().getUserAgentString() + "CloudMberApp/Android 1.0.3") // userAgent
            webView.getSettings().setTextZoom(100)
            webView.setWebViewClient(PluginWebViewClient(this, PageLoadListener()))
            webView.setWebChromeClient(SubWebChromeClient())
            webView.addJavascriptInterface(
                JsBridge(provider.get()),
                "interface"
            )
            webView.addJavascriptInterface(
                BuzzAdBenefitJavascriptInterface(webView),
                "BuzzAdBenefitNative"
            )
            // The scrollbar tweak is created once as a shared instance and applied to each
            // WebView.
            if (WebViewTweak.instance == null) {
                WebViewTweak.instance = (
                    WebViewTweak.ScrollbarFadingTweak()
                )
            }
            WebViewTweak.instance?.apply(webView)
            AppLog.logger.debug("aaa", "init WebView() url: $loadUrl")
            webView.loadUrl(loadUrl)
            // pendingUrl is used up by this load.
            pendingUrl = null
            // checkedAppVersion is already true here, so showMainView now waits only on the other
            // two gates.
            showMainView()
        }
    }

    /**
     * Debug and Stage builds use the dev feed unit id; every other build type uses the real one.
     */
    fun showFeed() {
        val unitId = when (BuildConfig.BUILD_TYPE) {
            BuildType.Debug.type -> getString(R.string.feed_unit_id_dev)
            BuildType.Stage.type -> getString(R.string.feed_unit_id_dev)
            else -> getString(R.string.feed_unit_id_real)
        }
        FeedHandler(this, unitId).startFeedActivity(this)
    }

    fun showUseGuide() {
        showUseGuideView()
    }

    fun updateIsHome(isHome: Boolean) {
        this.isHome = isHome
    }

    /**
     * The single flag sets both the notification and the marketing configuration.
     */
    fun setTmsPush(on: Boolean) {
        AppLog.logger.debug("aaa", "setTmsPush()")
        AppLog.logger.debug("aaa", "tmsSetConfig() noti: $on  , marketing: $on")
        coroutines.add(
            CoroutineScope(Dispatchers.IO).launch { TmsSetConfigCoroutine(this@MainActivity, on, on).invoke(this, null) }
        )
    }

    /**
     * 인트로 표시, 버전 확인, 메인 페이지 로딩이 모두 끝나면 메인 화면 표시
     */
    fun showMainView() {
        if (savedInstanceState) {
            return
        }
        // Until all three gates are set, this returns quietly, so whichever of intro, version
        // check and first page load finishes last shows the main view.
        if (introShown && checkedAppVersion && loadedMainView) {
            AppLog.logger.debug("aaa", "showMainView()")
            findViewById<ConstraintLayout>(R.id.layoutPopContainer).visibility = View.GONE
            if (popFragment != null) {
                val transaction = supportFragmentManager.beginTransaction().remove(popFragment!!)
                try {
                    transaction.commit()
                } catch (e: Exception) {
                }
                popFragment = null
            }
            // 사용가이드를 아직 보지 않았으면 표시
            if (viewModel?.appRepository?.isUseGuidePopShown() != true) {
                val disposable =
                    Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The shown flag is stored before the guide appears, so the guide is
                            // offered once even if it is closed early. The timer delays it by 500
                            // ms.
                            viewModel.appRepository.preference.let { it.useGuidePopShown.setValue(it, PreferenceStore2.properties[11], true) }
                            showUseGuideView()
                        }
                disposables.addDisposable(disposable)
            }
        }
    }

    /**
     * 버즈팝 도움 팝업(권한) 표시
     */
    fun showPopOrRequestPermissionWithDialog() {
        AppLog.logger.debug("aaa", "showPopOrRequestPermissionWithDialog()")
        // 권한이 있으면 버즈팝 설정
        if (BuzzAdPop.hasPermission(this)) {
            setBuzzPopVisible()
            return
        }
        // 권한이 없으면 도움 팝업 표시
        val config = PopOverlayPermissionConfig.Builder(
            R.string.app_name
        )
            .settingsIntent(
                OverlayPermission.createOverlayPermission(this)
            )
            .requestCode(overlayRequestCode)
            .build()
        // The SDK shows a help dialog built from this config, which opens the overlay settings.
        // onNewIntent looks for a settings result carrying this request code.
        BuzzAdPop.requestPermissionWithDialog(this, config)
    }

    /**
     * 사용가이드 팝업 표시
     */
    fun showUseGuideView() {
        // Replaces whatever pop fragment is showing with the use guide, unless state has already
        // been saved.
        AppLog.logger.debug("aaa", "  showUseGuideView()")
        if (savedInstanceState) {
            return
        }
        val useGuideFragment = UseGuideFragment()
        // On close, the guide removes itself only when state is not yet saved, and the container
        // is hidden in either case.
        useGuideFragment.completionCallback = {
            AppLog.logger.debug("aaa", "close Guide")
            if (!savedInstanceState && popFragment != null) {
                val transaction = supportFragmentManager.beginTransaction().remove(popFragment!!)
                try {
                    transaction.commit()
                } catch (e: Exception) {
                }
                popFragment = null
            }
            findViewById<ConstraintLayout>(R.id.layoutPopContainer).visibility =
                View.GONE
        }
        // Any fragment already showing, such as the intro, is removed first so only the guide
        // remains.
        if (popFragment != null) {
            val transaction = supportFragmentManager.beginTransaction().remove(popFragment!!)
            try {
                transaction.commit()
            } catch (e: Exception) {
            }
            popFragment = null
        }
        popFragment = useGuideFragment
        findViewById<ConstraintLayout>(R.id.layoutPopContainer).visibility = View.VISIBLE
        val addTransaction = supportFragmentManager.beginTransaction().add(
            R.id.layoutPopContainer,
            useGuideFragment
        )
        try {
            addTransaction.commit()
        } catch (e: Exception) {
        }
    }


    /**
     * Reads extra_external_url and keeps it only if its host matches the base URL. At launch
     * (initApp true) it waits in extExternalUrl for login or logout; in a running app it moves to
     * pendingUrl.
     */
    fun checkIntent(intent: Intent, initApp: Boolean) {
        // Cleared first so a URL from an earlier intent does not carry over.
        pendingUrl = null
        AppLog.logger.debug("aaa", "scheme: " + intent.scheme)
        AppLog.logger.debug("aaa", "data: " + intent.data)
        AppLog.logger.debug("aaa", "extras: " + intent.extras)
        val externalUrl = intent.getStringExtra("extra_external_url")
        this.extExternalUrl = if (isBaseHostUrl(externalUrl)) externalUrl else null
        AppLog.logger.debug("aaa", "checkIntent()  extExternalUrl: $extExternalUrl")
        if (!extExternalUrl.isNullOrEmpty()) {
            if (!initApp) {
                // 실행 중에 들어온 URL 은 바로 로딩할 대상으로 옮긴다.
                pendingUrl = extExternalUrl
                extExternalUrl = null
            }
        }
    }

    /**
     * Compares hosts only, ignoring scheme, port and path. A host that differs just in letter case
     * matches, a subdomain of the base host does not, and a URL that okhttp cannot parse as http
     * or https returns false.
     */
    private fun isBaseHostUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val target = url.toHttpUrlOrNull() ?: return false
        val base = getBaseUrl().toHttpUrlOrNull() ?: return false
        return target.host.equals(base.host, ignoreCase = true)
    }

    /**
     * Turns window-open requests into pop-up layers and answers JavaScript dialogs with native
     * ones. Each new layer gets its own instance, so windows opened from a layer stack on top of
     * it.
     */
    inner class SubWebChromeClient : WebChromeClient() {
        /**
         * A window close request always closes the newest layer, whichever WebView made it.
         */
        override fun onCloseWindow(window: WebView) {
            AppLog.logger.debug(
                "aaa",
                "onCloseWindow  subWebLayoutList.size : " + webviewLayerList.size
            )
            onWebBackIconClick()
        }

        /**
         * Creates a layer for a new window and hands its WebView back to the opener.
         */
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            AppLog.logger.debug("aaa", "onCreateWindow() isDialog: $isDialog")
            AppLog.logger.debug("aaa", "onCreateWindow() title: " + view.title)
            AppLog.logger.debug(
                "aaa",
                " subLayerSize: " + webviewLayerList.size
            )
            val container = binding.subWebContainer
            // Inflated without attaching to the container; it is added below with full-size layout
            // params.
            val subWebLayout = LayoutInflater.from(this@MainActivity)
                .inflate(R.layout.layout_sub_web_pop, container, false)
            var webView: InAppBaseWebView? = null
            if (subWebLayout != null) {
                val titleTv = subWebLayout.findViewById<NoToSansTextView>(R.id.sub_web_title)
                // The layer title comes from the opener's current title, not from the new page.
                titleTv.text = view.title ?: ""
                webView = subWebLayout.findViewById<View>(R.id.sub_webview) as InAppBaseWebView?
            }
            if (webView != null) {
                // Set up like the main view, except that the ad SDK interface is not added.
                webView.getSettings()
                    .setUserAgentString(webView.getSettings().getUserAgentString() + "CloudMberApp/Android 1.0.3") // userAgent
                webView.getSettings().setTextZoom(100)
                webView.setWebViewClient(PluginWebViewClient(this@MainActivity, PageLoadListener()))
                webView.setWebChromeClient(SubWebChromeClient())
                webView.addJavascriptInterface(
                    JsBridge(provider.get()),
                    "interface"
                )
                if (WebViewTweak.instance == null) {
                    WebViewTweak.instance = (
                        WebViewTweak.ScrollbarFadingTweak()
                    )
                }
                WebViewTweak.instance?.apply(webView)
                webView.setVisibility(View.VISIBLE)
            }
            subWebLayout?.let {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                webviewLayerList.add(subWebLayout)
                container.addView(subWebLayout, layoutParams)
                binding.subContainer.visibility = View.VISIBLE
            }
            // The new WebView goes back through the transport message, and sending it lets the
            // opener's request load there. If inflation gave no WebView, null is sent. Returning
            // true reports that a window was created.
            val webViewTransport = resultMsg.obj as WebView.WebViewTransport
            webViewTransport.webView = webView
            resultMsg.sendToTarget()
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            // Each origin is granted location access (allow true) without the grant being retained
            // (retain false).
            callback?.invoke(origin, true, false)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            AppLog.logger.debug("aaa", "onJsAlert")
            // An alert gets a single confirm button; onJsConfirm below adds a cancel button.
            showJsDialog(message, R.string.confirm, null, result)
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            AppLog.logger.debug("aaa", "onJsConfirm")
            showJsDialog(message, R.string.confirm, R.string.cancel, result)
            return true
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_main

    /**
     * Wires the screen, then clears session cookies and continues startup in the removal callback,
     * while the view model's URL stream and the push init start in parallel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logger.debug("aaa", "onCreate()")
        val density: Float = getResources().getDisplayMetrics().density
        AppLog.logger.debug(
            "aaa",
            "density: " + getResources().getDisplayMetrics().density + " "
        )
        AppLog.logger.debug(
            "aaa",
            "width: " + getResources().getDisplayMetrics().widthPixels + " "
        )
        // The reference time for appForeground's 500 ms check.
        lastForgroundTime = System.currentTimeMillis()

        binding.titleBackground.setOnClickListener(EmptyClickListener.INSTANCE)
        binding.backButton.setOnClickListener(BackClickListener(this))

        RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(this))

        val cookieManager = CookieManager.getInstance()
        // Session cookies are removed first, and the rest of startup runs in the completion
        // callback, so it sees only persistent cookies.
        cookieManager.removeSessionCookies(ValueCallback<Boolean> { value ->
            AppLog.logger.debug("aaa", "getLoginCookies()")
            val baseUrl = getBaseUrl()
            var loginCookie: String? = ""
            val cookieHttpUrl = baseUrl.toHttpUrl()
            var cookie: String? = CookieManager.getInstance().getCookie(baseUrl)
            AppLog.logger.debug("aaa", "getCookies() length: " + (cookie?.length ?: 0))
            if (TextUtils.isEmpty(cookie)) {
                cookie = ""
            }
            val cookies = ArrayList<Cookie>()
            // The cookie header is split on "; " and each piece is parsed against the base URL;
            // pieces okhttp rejects are skipped. An empty header yields one empty piece, which
            // does not parse.
            for (ck in cookie!!.split("; ")) {
                val ckObj: Cookie? = Cookie.parse(cookieHttpUrl, ck)
                if (ckObj != null) {
                    cookies.add(ckObj)
                }
            }
            AppLog.logger.debug("aaa", "cookie size: " + cookies.size + "  ")
            for (i in cookies) {
                AppLog.logger.debug(
                    "aaa",
                    i.name + " \n expire: " + i.expiresAt
                )
            }
            for (i in cookies) {
                // A non-empty value in the cookie named _cm turns auto-login on; if that cookie is
                // missing or empty, auto-login is off.
                if ("_cm" == i.name) {
                    loginCookie = i.value
                    break
                }
            }
            val autoLogin = !loginCookie.isNullOrEmpty()
            AppLog.logger.debug("aaa", "loginCookie : " + (if (autoLogin) "****" else "") + " ")
            settingsRepository.preference.setAutoLogin(autoLogin)
            AppLog.logger.error("aaa", "autoLogin : $autoLogin ")

            intent?.let {
                // checkIntent runs with initApp true, so a same-host external URL waits for login
                // or logout.
                checkIntent(it, true)
            }

            // AuthPopupRunnable is posted to the UI thread after the auto-login flag is stored.
            runOnUiThread(AuthPopupRunnable(this))
        })

        // URLs from the responseSubject of a provider.get() view model load in the main WebView on
        // the main thread. A null URL becomes an empty string.
        val disposable =
            provider.get().responseSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { url ->
                    AppLog.logger.debug(
                        "aaa",
                        "responseCallBack()  url: $url "
                    )
                    binding.webView.loadUrl(url ?: "")
                }
        disposables.addDisposable(disposable)

        val application = AlroRoApplication.getInstance()
        application.popLifecycleHandler = this

        // Push init runs on IO and is tracked, so onDestroy cancels it if it is still running.
        coroutines.add(CoroutineScope(Dispatchers.IO).launch { TmsInitCoroutine(this@MainActivity).invoke(this, null) })

        AppLog.logger.error(
            "aaa",
            "notiEnabled: " + navigator.isNotificationEnabled()
        )
    }
}
