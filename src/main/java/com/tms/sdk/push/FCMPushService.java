/*
 * Receives Firebase Cloud Messaging events and relays incoming messages as broadcasts. A new
 * non-empty token is saved under "registration_id". A message first goes to an app-configured
 * interceptor receiver when the "notificationInterceptorReceiver" preference names one, carried as
 * a Bundle plus the RemoteMessage itself. It then goes to PushReceiver as a JSON string, provided
 * the sender matches the stored project ID. The send and send-error callbacks only log.
 */
package com.tms.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.dialog.TmsManager;
import app.dialog.TmsUtils;
import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class FCMPushService extends FirebaseMessagingService {
    @Override
    public void onSendError(String msgId, Exception e) {
        TmsLog.info("onSendError() " + msgId + ", " + e.toString());
    }

    @Override
    public void onMessageSent(String msgId) {
        TmsLog.info("onMessageSent() " + msgId);
    }

    @Override
    public void onNewToken(String newToken) {
        // An empty token is logged and ignored, which keeps whatever ID was stored before.
        if(TextUtils.isEmpty(newToken)) {
            TmsLog.info("onNewToken() token is null");
            return;
        } else {
            TmsUtils.putValue(getApplicationContext(), "registration_id", newToken);
        }
        TmsLog.info("onNewToken, registration ID = " + newToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            TmsLog.info("FCM OnMessageReceived From : " + remoteMessage.getFrom() + "\npayload : " + remoteMessage.getData());
            Context context = this.getApplicationContext();
            // The returned instance is not kept; the call only obtains TmsManager with this
            // context before relaying.
            TmsManager.getInstance(context);

            String receiver = TmsUtils.getValue(getApplicationContext(), "notificationInterceptorReceiver");
            // Both tests reduce to whether the stored receiver name is non-empty. With no name
            // set, the interceptor step is skipped.
            if (!TextUtils.isEmpty(TextUtils.isEmpty(receiver) ? "" : receiver)) {
                dispatchToInterceptor(NotificationHelper.toBundle(new JSONObject(remoteMessage.getData())), remoteMessage);
            }

            // Everything in this method shares one catch, so any exception above, including JSON
            // conversion or the interceptor step, skips this forward.
            forwardToPushReceiver(remoteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void dispatchToInterceptor(final Bundle extras, RemoteMessage remoteMessage) {
        // A message with no data pairs produces no interceptor broadcast, only a log line.
        if (remoteMessage.getData().size() > 0) {

            Context context = this.getApplicationContext();
            // For example, with no stored action and package com.example.app, the action becomes
            // "com.tms.sdk.push.interceptor.com.example.app".
            String action = TmsUtils.getValue(context, "notificationInterceptorAction");
            if (TextUtils.isEmpty(action))
                action = "com.tms.sdk.push.interceptor." + context.getPackageName();

            String interceptorReceiver = TmsUtils.getValue(getApplicationContext(), "notificationInterceptorReceiver");
            if (TextUtils.isEmpty(interceptorReceiver)) {
                interceptorReceiver = "";
            }
            if (!TextUtils.isEmpty(interceptorReceiver)) {
                // The name must pass NotificationHelper.hasReceiverNamed. Otherwise only a warning
                // is logged and nothing is broadcast.
                if (NotificationHelper.hasReceiverNamed(getApplicationContext(), interceptorReceiver)) {
                    Intent intent = null;
                    try {
                        // The stored name is loaded as a class to build an explicit intent. If it
                        // cannot be loaded, intent stays null and the fallback below is used.
                        Class receiver = Class.forName(interceptorReceiver);
                        intent = new Intent(getApplicationContext(), receiver).putExtras(extras);
                        intent.setAction(action);
                    } catch (ClassNotFoundException e) {
                        TmsLog.info("NotificationInterceptor is not set or cannot found (" + interceptorReceiver + ")");
                    }

                    if (intent == null) {
                        TmsLog.debug("innerIntent == null");
                        // The fallback is an implicit broadcast that carries only the action and
                        // extras, so it reaches whichever receivers listen for that action.
                        intent = new Intent(action).putExtras(extras);
                    }
                    // RemoteMessage is Parcelable, so the whole message travels alongside the
                    // Bundle copy of its data.
                    intent.putExtra("remoteMessage", remoteMessage);
                    sendBroadcast(intent);

                } else {
                    TmsLog.warn("you must declare " + interceptorReceiver + " on your AndroidManifest.xml first");
                }
            }
        } else {
            TmsLog.info("RemoteMessage's data is null, getFrom=" + remoteMessage.getFrom());
        }
    }

    public final void forwardToPushReceiver(RemoteMessage remoteMessage) {
        String error = null;
        String gcmProjectId = NotificationHelper.getGcmProjectId(this);
        // This is a substring test: the sender from getFrom only has to appear somewhere inside
        // the stored project ID string.
        if (gcmProjectId.contains(remoteMessage.getFrom())) {
            if(NotificationHelper.hasReceiverClass(getApplicationContext(), PushReceiver.class)) {
                Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
                intent.setAction("com.google.android.fcm.intent.RECEIVE");
                intent.addCategory(getApplication().getPackageName());
                // The data map is serialized into one JSON string and carried under this extra
                // key.
                intent.putExtra("org.mosquitto.android.mqtt.MSG", new JSONObject(remoteMessage.getData()).toString());
                String message_id = remoteMessage.getMessageId();
                // When getMessageId is null, the id is read from the "message_id" extra of the
                // message's intent form, and it may still be null.
                if(message_id == null) {
                    message_id = remoteMessage.toIntent().getStringExtra("message_id");
                }
                intent.putExtra("message_id", message_id);
                sendBroadcast(intent);
                // Returning here means the error log below runs only for the two failure branches.
                return;
            } else {
                error = "you must declare " + PushReceiver.class.getCanonicalName() + " on your AndroidManifest.xml first";
            }
        } else {
            error = "No Match SenderID from:" + remoteMessage.getFrom() + " set:" + gcmProjectId;
        }
        TmsLog.error(error);
    }
}
