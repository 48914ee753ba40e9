/*
 * Starts the MQTT connection on an MQTT.START or MQTT.FORCE_START broadcast, handling both alike.
 * The MQTT flag and "private_flag" must both be "Y", and the broker URL and app user ID must be
 * non-empty. If anything is missing, it returns after at most one log line. Otherwise it splits
 * the broker URL into scheme, host and port, connects the shared MqttManager, then connects its
 * static connection while holding that connection's lock.
 */
package com.tms.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.dialog.TmsUtils;
import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;
import app.mqtt.service.MqttManager;

import java.net.URI;
import java.util.Objects;

public class RestartReceiver extends BroadcastReceiver {
    /**
     * synchronized locks this receiver object, so it only serializes calls delivered to the same
     * instance.
     */
    @Override
    public synchronized void onReceive(final Context context, Intent intent) {

        if (intent == null) {
            TmsLog.warn("[ RestartReceiver ] intent is null");
            return;
        }

        String action = intent.getAction();
        if(TextUtils.isEmpty(action)) {
            TmsLog.warn("[ RestartReceiver ] intent action is empty");
            return;
        }
        // Both values must equal "Y". A null or any other value for either one stops here.
        if(!("Y".equals(NotificationHelper.getMqttFlag(context)) && "Y".equals(TmsUtils.getValue(context, "private_flag")))) {
            TmsLog.warn("[ RestartReceiver ] private is not enabled");
            return;
        }

        Log.d("TAG", "Device build version: " + Build.VERSION.SDK_INT + ", Release version: " + Build.VERSION.RELEASE);

        if ("MQTT.FORCE_START".equals(action)||"MQTT.START".equals(action)) {
            try {
                String broker = NotificationHelper.getMqttServerUrl(context);
                if(TextUtils.isEmpty(broker)) {
                    TmsLog.warn("url is empty");
                    return;
                }
                URI brokerUri = new URI(broker);
                String scheme= brokerUri.getScheme();
                String host = brokerUri.getHost();
                int port = brokerUri.getPort();

                String customerId = NotificationHelper.getAppUserId(context);
                if (TextUtils.isEmpty(customerId)) {
                    // No user ID means no connection attempt and no log line.
                    return;
                }

                // lazily create the shared manager bound to this context
                if (MqttManager.instance == null) {
                    MqttManager.instance = new MqttManager(context);
                }
                MqttManager.instance.connect(customerId,scheme, host, port, 60);

                // Throws NullPointerException if getInstance returns null, and the catch below
                // turns that into an error log.
                Objects.requireNonNull(MqttManager.getInstance());
                MqttManager.MqttConnection connection = MqttManager.connection;
                if (connection != null) {
                    // Locking on the connection object keeps this connect from overlapping other
                    // code that synchronizes on the same object.
                    synchronized (connection) {
                        connection.connect();
                    }
                }
            } catch (Exception e) {
                TmsLog.error("Receiver error(mqtt) " + e.getMessage());
            }
        } else {
            TmsLog.warn("[ RestartReceiver ] not support action: " + action);
        }
    }
}
