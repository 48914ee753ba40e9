/*
 * Handles broadcasts sent to this receiver. When the intent's component class matches the
 * configured receiver class, the "com.tms.sdk.push" extra picks a service to stop: the animated
 * one for "A" or the slide one for "S". The action is always logged. The context and intent are
 * kept so that getPushData and requestReadMsg can build the push payload afterwards, which means
 * onReceive must run before either of them.
 */
package app.notification.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.api2.ApiClient;
import app.dialog.TmsUtils;
import app.push.message.PushPayload;
import app.push.notification.ConfigUtils;
import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;
import app.zalreren.ReadMsgCallback;
import app.zalreren.ReadMsgSender;

import org.json.JSONArray;

/**
 * <pre>
 * com.tms.sdk 프로젝트
 * NotificationReceiver.java
 * 		Notification 관련 액션을 수신한다.
 * </pre>
 */

public class NotificationReceiver extends BroadcastReceiver {

    public Context context;
    public Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        this.intent = intent;

        StringBuilder sb = new StringBuilder();

        sb.append("[NotificationReceiver] onReceive()");

        if (!TextUtils.isEmpty(intent.getAction()))
            sb.append(" action=" + intent.getAction());

        boolean goAction = true;
        String receiverClz = TmsUtils.getValue(context, "noti_receiver_class");

        // The app-level setting wins, and the config value is read only when that setting is
        // empty.
        String eventReceiverClass = TextUtils.isEmpty(receiverClz)
                ? ConfigUtils.getValue(context, "noti_receiver_class") : receiverClz;

        // Other intents are only logged.
        if (!eventReceiverClass.equals(intent.getComponent().getClassName()))
            goAction = false;

        if (goAction) {
            String notificationKey = intent.getStringExtra("com.tms.sdk.push");
            if (!TextUtils.isEmpty(notificationKey)) {
                sb.append(" notificationKey=" + notificationKey);
                // Stopping the animated service runs its onDestroy, which drops its static images
                // and cache and removes its foreground notification.
                if ("A".equals(notificationKey)) {
                    Intent notifintent = new Intent(context, NotificationAnimatedService.class);
                    context.stopService(notifintent);
                } else if ("S".equals(notificationKey)) {
                    Intent notifintent = new Intent(context, NotificationSlideService.class);
                    context.stopService(notifintent);
                }
            }
        }

        TmsLog.info(sb.toString());
    }

    public PushPayload getPushData() {
        // The fields are set only in onReceive, so a subclass that skips super.onReceive gets this
        // log and a null result.
        if (context == null || intent == null) {
            TmsLog.error("[NotificationReceiver] must be declared \"super.onReceive(context, intent);\" first");
            return null;
        }
        return new PushPayload(intent.getExtras());
    }

    /**
     * Marks the tapped push read on the push server (readMsg.m); the callback gets the answer.
     */
    public void requestReadMsg(ApiClient.ResponseCallback callback) {
        PushPayload pushData = getPushData();
        if (pushData == null) {
            return;
        }
        ReadMsgSender sender = new ReadMsgSender(context);
        JSONArray reads = new JSONArray();
        // One-element array holding the payload's message id.
        reads.put(NotificationHelper.buildMessageJson(pushData.msgId));
        try {
            // An exception thrown while building or sending the request is only printed, so the
            // caller gets no error back.
            sender.manager.request("readMsg.m", sender.buildReadsBody(reads), new ReadMsgCallback(sender, pushData.msgId, reads, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
