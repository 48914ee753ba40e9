/*
 * On boot completion, looks for a running process named exactly "com.alroro.app" and sends the
 * login-check broadcast only if it finds one. Every other action is logged and ignored.
 */
package com.alroro.app.push

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.membership.sendLoginCheckBroadcast
import app.util.AppLog

class AlroroBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        AppLog.logger.debug("aaa", "- onReceive() : action = $action")
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            var isAppRunning = false
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfos = activityManager.runningAppProcesses
            // A null process list counts as not running, so nothing is sent.
            if (procInfos != null) {
                for (processInfo in procInfos) {
                    // Exact name match, so a process whose name only starts with this string does
                    // not count.
                    if (processInfo.processName == "com.alroro.app") {
                        isAppRunning = true
                        break
                    }
                }
            }

            if (isAppRunning) {
                AppLog.logger.debug("aaa", "- onReceive() : isAppRunning")
                sendLoginCheckBroadcast(context)
            }
        }
    }
}
