/*
 * Handles the broadcast sent when a push notification is clicked. After the base receiver runs, it
 * acts only on the click action. It reports the message as read, then takes the deep link from the
 * "l" key of the push payload's JSON. Everything from the map1= marker onward is cut off, and what
 * remains is opened with openExternalUrl.
 */
package com.alroro.app.ui.tms

import android.content.Context
import android.content.Intent
import app.membership.openExternalUrl
import app.util.AppLog
import app.api2.ApiClient
import app.push.notification.TmsLog
import app.notification.animation.NotificationReceiver
import org.json.JSONException
import org.json.JSONObject

/**
 * 푸시 알림 클릭으로 SDK 가 보내는 Broadcast 를 처리하는 클래스
 */
class TmsNotiClickReceiver : NotificationReceiver() {

    /**
     * Result handler for requestReadMsg. It only logs when the status is "000" and ignores every
     * other result, so a failed read report never blocks opening the link.
     */
    object ReadMsgCallback : ApiClient.ResponseCallback {
        override fun onResult(statusCode: String?, data: JSONObject?) {
            if ("000" == statusCode) {
                AppLog.logger.debug("aaa", "requestReadMsg()   CODE_SUCCESS")
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)

        if(context == null){
            return;
        }

        val pushData = pushData
        // The check uses contains rather than equality, so any action string that includes the
        // click action name matches.
        if (intent.action.contains("com.alroro.app.tms_click_action")) {
            //PUSH_CLICK_ACTION
            requestReadMsg(ReadMsgCallback)

            var appLink = ""
            if (pushData != null) {
                // A payload without the "l" key and a payload that is not valid JSON both leave
                // the link empty, so the click is not aborted.
                val deepLinkUrl: String? = try {
                    val json = JSONObject(pushData.data)
                    if (json.has("l")) json.getString("l") else ""
                } catch (je: JSONException) {
                    TmsLog.debug(je.toString())
                    ""
                }
                if (deepLinkUrl != null) {
                    appLink = deepLinkUrl
                }
            }

            AppLog.logger.debug("aaa", "appLink : ${appLink}")

            // "map1=" 부터 뒤의 값은 잘라내고 앞부분만 링크로 사용한다
            var strIndex = appLink.indexOf("||map1=", ignoreCase = true)
            if (strIndex < 0) {
                strIndex = appLink.indexOf("map1=", ignoreCase = true)
            }
            if (strIndex >= 0) {
                val appLinkStr = appLink.substring(strIndex)
                val linkArray = appLinkStr.split("map1=", ignoreCase = true)
                appLink = appLink.substring(0, strIndex)
                linkArray.count()
            }

            // openExternalUrl is still called when appLink is empty, for example when there is no
            // payload or no "l" key.
            openExternalUrl(context!!, appLink)
        }
    }

}
