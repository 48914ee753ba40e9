/*
 * Routes commands posted from a web page's JS bridge to native actions and sends the answers back
 * as JavaScript call strings. onMessage parses the optional JSON data into args and branches on
 * the command name. Most branches call navigator or the stored preferences, then answer through
 * sendCallback, some of them only later from inside an async callback. sendCallback builds a
 * javascript:nativeCallback(...) string and pushes it to responseSubject for whoever subscribes.
 * The auth commands share the access token, refresh token, member number and auto-login flag in
 * userRepository.preference: setAuthToken and reloadAuthToken write them, getAuthToken reads them
 * and removeAuthToken clears them.
 */
package com.alroro.app.viewmodel.main

import app.membership.addDisposable
import app.membership.jsonToMap
import app.message.AccountStatusChecker
import app.message.BuzzPopupPrefs
import app.service.ApiService
import app.util.AppLog
import app.web.plugin.JsBridge
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import app.activityresult.ActivityResult
import com.minolio.android.mvvm.viewmodel.LifecycleViewModel
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Go by the calls made on these fields, not their names: navigator is an ApiService,
 * userRepository holds the preference store, and appRepository is read only for a log line.
 */
class MainViewModel(
    @JvmField val navigator: ApiService,
    @JvmField val userRepository : BuzzPopupPrefs,
    @JvmField val appRepository : AccountStatusChecker
) : LifecycleViewModel(),JsBridge.JsCallbackListener {

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches late still
     * receives the most recent reply string, but not earlier ones.
     */
    val responseSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Unknown commands fall through the when and get no reply. setIsHome, appGuide, setBright,
     * appBrowser, appPermissionSetting, appBuzzFeed and setMktPush also never call sendCallback,
     * so the page gets no answer for them.
     */
    override fun onMessage(callbackId: String, command: String, data: String?) {
        // Every branch that reads args looks up string values by key, and a missing key gives
        // null.
        val args = jsonToMap(data)

        AppLog.logger.debug("aaa","postMessage() id: $callbackId  , command: $command ")
        when (command) {
            "backKey" -> {
                val date = Date(System.currentTimeMillis())
                SimpleDateFormat("yyyyMMddHHmmssSS").format(date)
                // Echoes the raw data back as the callback arguments, or "{}" when data is null.
                sendCallback(callbackId, true, command, data ?: "{}")
            }

            // APP ALARM LIST
            "appAlarmList" -> {

                navigator.openInbox {
                    // The count is sent as a JSON string, so a count of 3 becomes {"count":"3"},
                    // not a number.
                    val count = it.toInt()
                    AppLog.logger.debug("aaa","COMMAND_APP_ALARM_LIST  count : $count")
                    val json = Gson().toJson(mapOf("count" to "$count"))
                    sendCallback(callbackId, true, "appAlarmList", json)
                }
            }

            // APP ALARM COUNT
            "getUnreadAlarmCount" -> {

                // A reply is sent each time the listener fires, so one request can answer the same
                // callbackId more than once.
                navigator.setBadgeCountListener {
                    val count = it.toInt()
                    AppLog.logger.debug("aaa","COMMAND_GET_UNREAD_ALARM_COUNT  count : $count")
                    val json = Gson().toJson(mapOf("count" to "$count"))
                    sendCallback(callbackId, true, "getUnreadAlarmCount", json)
                }
            }

            // APP CONTACTS LIST
            "appContacts" -> {

                navigator.pickContact { phone, receiver ->
                    AppLog.logger.debug("aaa","phoneNumber: $phone")

                    // An empty phone number is reported as a failure with the default "{}"
                    // arguments.
                    if (phone.isNotEmpty()) {
                        val json = Gson().toJson(mapOf("phoneNumber" to phone , "name" to receiver))
                        sendCallback(callbackId, true, "appContacts", json)
                    } else sendCallback(callbackId, false, "appContacts")
                }

            }

            // APP READ BARCODE
            "readBarcode" -> {
                // The callbackId is handed to the scanner and read back from the result intent,
                // which is how the reply finds its caller. The subscription is kept in disposables
                // so it ends with the view model.
                disposables.addDisposable(navigator.startScanner(callbackId)
                    .filter(ActivityResult::isOk)
                    .subscribe {

                        // request code of the barcode scanner
                        if (it.requestCode == 10002) {
                            val result = IntentIntegrator.parseActivityResult(it.resultCode, it.data)
                            val barcode = result.contents ?: ""
                            // This shadows the outer callbackId; when the extra is missing, no
                            // reply is sent at all.
                            val callbackId = it.data?.getStringExtra("callbackId") ?: ""

                            if (callbackId.isNotEmpty()) {
                                val json = Gson().toJson(mapOf("barcodeNo" to barcode))
                                sendCallback(callbackId, true, "readBarcode", json)
                            }
                        }
                    })

            }

            // MDL TOKEN
            "sendMdlToken" -> {
                AppLog.logger.error("aaa","COMMAND_SEND_TOKEN ")
                // Like backKey, this only echoes the data back and stores nothing.
                val json = data ?: "{}"
                sendCallback(callbackId, true, command, json)
            }

            // SET IS HOME
            "setIsHome" -> {
                val home = args["home"]
                if (home != null) {
                    // Only the exact string "true" turns it on; any other present value, such as
                    // "TRUE" or "1", turns it off.
                    val isHome = "true" == home
                    AppLog.logger.debug("aaa","home : $isHome")
                    navigator.setOnWebHome(isHome)
                }
            }

            // SHARE URL
            "shareUrl" -> {
                val title = args["title"] ?: ""
                val title1 = args["title"] ?: title
                val url = args["url"]
                // With title "A" and url "u", the shared text is "A\nu"; without a url, only the
                // title is shared.
                val text = if (url != null) title1 + "\n" + url else title1

                val json = data ?: "{}"

                navigator.shareText(text, "")

                sendCallback(callbackId, true, command, json)

            }

            // APP GUIDE
            "appGuide" -> {
                AppLog.logger.debug("aaa","COMMAND_APP_GUIDE")
                navigator.showUseGuide()
            }

            // APP LOCATION PERMISSION
            "getLocationPermission" -> {
                // No callback is sent when the location request fails, so the page waits with no
                // answer.
                navigator.requestLocation { isOk , latitude , longitude ->
                    if(isOk){
                        // The coordinates go out under the keys "lati" and "long".
                        val param = mapOf("lati" to latitude, "long" to longitude)
                        AppLog.logger.debug("aaa","COMMAND_LOCATION_PERMISSION  isOk : $isOk ,  $latitude , $longitude" )
                        val json = Gson().toJson(param)
                        sendCallback(callbackId, isOk, "getLocationPermission", json)
                    } else {
                        AppLog.logger.error("aaa","COMMAND_LOCATION_PERMISSION  isOk : $isOk" )
                    }
                }
            }

            // SET AUTH TOKEN
            "setAuthToken" -> {
                AppLog.logger.error("aaa","LOGIN ")

                // The auto-login flag changes only when the key is present: "Y" gives true, and
                // any other value gives false.
                val autoLogin = args["autoLogin"]
                if(autoLogin != null) {
                    userRepository.preference.setAutoLogin(autoLogin == "Y")
                }
                AppLog.logger.debug("aaa","LOGIN  get  KEY_AUTO_LOGIN  appRepository.autoLogin: ${appRepository.preference.getAutoLogin2()}")

                val accessToken = args["accessToken"] ?: ""
                // Empty or missing tokens are not written, so the stored values stay as they were.
                if (accessToken.isNotEmpty()) {
                    userRepository.preference.setAuthToken(accessToken)
                }

                val refreshToken = args["refreshToken"] ?: ""
                if (refreshToken.isNotEmpty()) {
                    userRepository.preference.setRefreshToken(refreshToken)
                }

                val mberNo = args["mberNo"] ?: ""
                if (mberNo.isNotEmpty()) {
                    userRepository.preference.setMberNo(mberNo)
                }

                val decMberNo = args["decMberNo"] ?: ""
                val zenvitecUuid = args["zenvitecUuid"] ?: ""
                val sexSeCode = args["sexSeCode"]  ?: ""
                val birthday = args["birthday"] ?: ""

                // The whole args map is passed on, including keys such as decMberNo that this
                // branch reads but does not store.
                navigator.applyHeaders(args)

                sendCallback(callbackId, true, command, "{}")
            }

            // GET AUTH TOKEN
            "getAuthToken" -> {
                // Stored tokens are returned only while auto-login is on. Otherwise the reply is
                // {"accessToken":"","autoLogin":false,"refreshToken":""} even when tokens are
                // stored.
                val userData = if(userRepository.preference.getAutoLogin2()){
                    mapOf("accessToken" to userRepository.preference.getAuthToken2(),"autoLogin" to userRepository.preference.getAutoLogin2(),"refreshToken" to userRepository.preference.getRefreshToken2())
                }else{
                    mapOf("accessToken" to "","autoLogin" to false,"refreshToken" to "")
                }
                val json = Gson().toJson(userData)

                sendCallback(callbackId, true, command, json)
            }

            // RELOAD AUTH TOKEN
            "reloadAuthToken" -> {
                AppLog.logger.error("aaa","RELOAD TOKEN ")

                // Same rule as setAuthToken: only non-empty values overwrite the stored tokens,
                // and the auto-login flag and member number are left alone.
                val accessToken = args["accessToken"] ?: ""
                if (accessToken.isNotEmpty()) {
                    userRepository.preference.setAuthToken(accessToken)
                }

                val refreshToken = args["refreshToken"] ?: ""
                if (refreshToken.isNotEmpty()) {
                    userRepository.preference.setRefreshToken(refreshToken)
                }

                sendCallback(callbackId, true, command, "{}")
            }

            // REMOVE AUTH TOKEN
            "removeAuthToken" -> {
                AppLog.logger.error("aaa","LOGOUT ")

                AppLog.logger.error("aaa","LOGOUT  deleteAuthToken")
                // Logout is done by writing empty strings rather than by removing the keys.
                userRepository.preference.setAuthToken("")
                userRepository.preference.setRefreshToken("")
                userRepository.preference.setMberNo("")

                // Clearing auto-login makes any later getAuthToken return empty tokens.
                userRepository.preference.setAutoLogin(false) // 끄기..

                navigator.finishSession()

                sendCallback(callbackId, true, command, "{}")
            }

            // SET  BRIGHT
            "setBright" -> {
                val bright = args["turnOn"]
                if (bright != null) {
                    val turnOn = "true" == bright
                    AppLog.logger.debug("aaa","turnOn : $turnOn")
                    navigator.setFullBrightness(turnOn)
                }
            }

            // REQUEST  BROWSER
            "appBrowser" -> {
                val url = args["openUrl"]
                if (url != null) {
                    AppLog.logger.debug("aaa","openUrl : $url")
                    // The literal string "null" and the empty string are both ignored; only other
                    // values are opened.
                    when (url) {
                        "null" -> {
                            AppLog.logger.error("aaa","notNull   string  null")
                        }
                        "" -> {
                        }
                        else -> {
                            navigator.openInBrowser(url)
                        }
                    }
                }
            }

            // REQUEST  PERMISSION SETTING
            "appPermissionSetting" -> {
                AppLog.logger.debug("aaa","COMMAND_APP_PERMISSION_SETTING")
                navigator.openAppSettings()
            }

            // REQUEST  SETTING
            "setSetting" -> {

                val mktPush = args["mktPush"] ?: ""

                // Both paths reply with the same appVer map, whichever way mktPush is set.
                val param = mapOf("appVer" to "1.0.3")

                if (mktPush.isNotEmpty()) {
                    val turnOn = "true" == mktPush
                    AppLog.logger.debug("aaa","COMMAND_SET_SETTING Tms turnOn : $turnOn")
                    // Here the reply waits until the consent call completes; with no mktPush value
                    // the reply is sent at once.
                    navigator.setMarketingConsent(turnOn){
                        val json = Gson().toJson(param)
                        sendCallback(callbackId, true, "setSetting", json)
                    }
                } else{
                    AppLog.logger.debug("aaa","COMMAND_SET_SETTING  Empty")
                    val json = Gson().toJson(param)
                    sendCallback(callbackId, true, "setSetting", json)
                }
            }

            // BUZZFEED MAIN
            "appBuzzFeed" -> {
                navigator.openRewardFeed {
                }
            }

            "setMktPush" -> {
                val mktPush = args["mktPush"]
                if (mktPush != null) {
                    val turnOn = "true" == mktPush
                    AppLog.logger.debug("aaa","COMMAND_SET_MKT_PUSH  turnOn : $turnOn")
                    navigator.setRewardOverlay(turnOn)
                    // Only when turning it on, and only if the permission check fails, is
                    // showRewardOverlay called.
                    if(turnOn && !navigator.hasRewardOverlayPermission()){
                        navigator.showRewardOverlay()
                    }
                }
            }
        }

    }

    /**
     * id and command are JSON-encoded into quoted string literals, while arguments are inserted
     * raw, so they must already be valid JSON. For example, ("7", true, "backKey") with "{}" gives
     * javascript:nativeCallback("7", true, "backKey", {}).
     */
    fun sendCallback(id: String, success: Boolean, command: String, arguments: String = "{}") {
        responseSubject.onNext(
            String.format(
                "javascript:nativeCallback(%s, %b, %s, %s)",
                Gson().toJson(id),
                success,
                Gson().toJson(command),
                arguments
            )
        )
    }

    /**
     * Writes the flag straight to userRepository; no reply is sent to the page.
     */
    fun setShowBuzzPop(show:Boolean) {
        AppLog.logger.debug("aaa","setShowBuzzPop()  show: $show")
        userRepository.setBuzzPopupShown(show)
    }

    /**
     * super.onCreate() must run first so the base LifecycleViewModel can do its own setup; this
     * override adds only a log line.
     */
    override fun onCreate() {
        super.onCreate()
        AppLog.logger.debug("aaa","onCreate")

    }
}
