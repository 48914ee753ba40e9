/*
 * View model that answers commands from a web page through the JsBridge listener, pushing
 * JavaScript callback strings into commandSubject for the web view to run.
 */
package com.alroro.app.viewmodel.tms

import app.membership.jsonToMap
import app.message.BuzzPopupPrefs
import app.message.ContextHolder
import app.service.ApiService
import app.util.AppLog
import app.web.plugin.JsBridge
import com.minolio.android.mvvm.viewmodel.LifecycleViewModel
import io.reactivex.subjects.BehaviorSubject

class TmsMsgDetailViewModel(
    private val navigator: ApiService,
    tmsRepository: ContextHolder,
    userRepository: BuzzPopupPrefs
) : LifecycleViewModel(), JsBridge.JsCallbackListener {

    //웹 화면으로 보낼 javascript 콜백
    val commandSubject: BehaviorSubject<String> = BehaviorSubject.create()


    override fun onStart() {
        super.onStart()

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    //Native interface 호출
    override fun onMessage(callbackId: String, command: String, args: String?) {
        jsonToMap(args)

        AppLog.debug(
            "aaa", "postMessage() id: $callbackId  , " +
                    "command: $command  , " +
                    "args: $args "
        )


        // Only "setAuthToken" is answered; any other command gets no callback.
        when (command) {
            "setAuthToken" -> {

                AppLog.error("aaa", "LOGIN ")
                // Example: callbackId "7" gives javascript:nativeCallback("7", true,
                // "setAuthToken", {}).
                commandSubject.onNext(
                    String.format(
                        "javascript:nativeCallback(\"%s\", %b, \"%s\", %s)",
                       callbackId, true, command,
                        "{}"
                    )
                )
            }

            else -> {
            }
        }


    }

}
