/*
 * Keeps one process-wide MQTT connection over the Paho async client and turns incoming messages
 * into broadcasts to PushReceiver. MqttManager.connect stores the client id and app key in static
 * fields. It then builds, keeps or replaces the static MqttConnection according to whether
 * protocol, URL and keep-alive changed, and takes a fresh close-message id. configure and
 * createClient read those statics, so they must be set first. MqttConnection.connect attaches the
 * callback and connects, and a successful connect subscribes to the client-id topic.
 */
package app.mqtt.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tms.sdk.push.PushReceiver;

import app.dialog.TmsUtils;
import app.push.notification.AppPrefs;
import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.logging.MLog;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttManager {

    public Context context;
    public static MqttManager instance;

    /**
     * The single shared connection; MqttService.onDestroy reaches it through getInstance to clear
     * pending close messages.
     */
    public static MqttConnection connection;

    public String serverUrl;
    public AppPrefs prefs;
    /**
     * Id of the close message the connection handler reacts to; it is advanced and persisted by
     * MqttManager.connect.
     */
    public static int messageId;

    /**
     * Serves as MQTT client id, user name, subscription topic and disconnect context, and is read
     * by every MqttConnection.
     */
    public static String clientId;
    /**
     * Must be set from the app key before any connection is configured, since configure
     * dereferences it.
     */
    public static String password;

    public static class MqttConnection {

        public String protocol;
        public String serverUrl;
        public MqttAsyncClient client;
        public int keepAlive;
        public Context context;
        public MqttConnectOptions options;

        @SuppressLint("HandlerLeak")
        public Handler handler;

        public MqttConnection(Context context, String protocol, String serverUrl, int keepAlive) {
            // The handler runs on the main looper. Only a message whose what equals the static
            // messageId at delivery time closes the connection, and removeMessages first drops
            // other queued copies of that id.
            this.handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == messageId) {
                        removeMessages(messageId);
                        MqttConnection.this.close();
                    }
                }
            };
            this.context = context;
            this.protocol = protocol;
            this.serverUrl = serverUrl;
            this.keepAlive = keepAlive;
        }

        public IMqttActionListener actionListener = new IMqttActionListener() {
          @Override
          public void onSuccess(IMqttToken asyncActionToken) {
              // Connected: the device's messages are published to the topic named by its client id
              // (the app user id).
              try {
                  // QoS 1 asks the broker for at-least-once delivery on this topic.
                  client.subscribe(clientId, 1);
              } catch (MqttException e) {
                  TmsLog.error("[[ subscribe ]] " + MLog.getMessageByResponseCode(e.toString()));
              }
          }

          // A failed connect ends here with no log or retry.
          @Override
          public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          }
        };

        /**
         * connectionLost and deliveryComplete are empty, so only incoming messages are acted on.
         */
        public MqttCallback callback = new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void messageArrived(String topic, final MqttMessage msg) throws Exception {
                // Handed on to PushReceiver the way FCMPushService hands on an FCM message.
                Intent intent = new Intent(context, PushReceiver.class);
                intent.setAction("org.mosquitto.android.mqtt.MSGRECVD");
                intent.addCategory(context.getPackageName());
                // The payload bytes are decoded as UTF-8 into a single string extra of the
                // explicit broadcast.
                intent.putExtra("org.mosquitto.android.mqtt.MSG", new String(msg.getPayload(), "UTF-8"));
                context.sendBroadcast(intent);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        };

        /**
         * Builds fresh options on each call. For "ssl" the CA text from TmsUtils becomes the
         * socket factory; if that throws, the method returns early and options stays a default
         * object without keep-alive or credentials.
         */
        public final void configure() {
            options = new MqttConnectOptions();
            if ("ssl".equals(protocol)) {
                try {
                    String caKey = TmsUtils.getValue(context, "ssl_sign_key");
                    String caPass = TmsUtils.getValue(context, "ssl_sign_pass");
                    ByteArrayInputStream ca = new ByteArrayInputStream(caKey.getBytes());
                    SSLSocketFactory socketFactory = TmsUtils.createSslSocketFactory(ca);
                    options.setSocketFactory(socketFactory);
                } catch (Exception e) {
                    TmsLog.error("[[ ConnectInfo ]] " + e.getMessage());
                    return;
                }
            }
            // With a clean session the broker forgets earlier subscriptions on each connect, so
            // the subscribe in onSuccess is repeated every time.
            options.setCleanSession(true);
            options.setKeepAliveInterval(keepAlive);

            options.setUserName(clientId);
            options.setPassword(password.toCharArray());
            // Pins the protocol to MQTT 3.1 instead of Paho's default of trying 3.1.1 first.
            options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        }

        /**
         * MemoryPersistence keeps in-flight QoS state only in memory. On MqttException the error
         * is logged and client keeps its previous value, which is null on a new connection.
         */
        public final void createClient(String url) {
            try {
                MemoryPersistence persistence = new MemoryPersistence();
                client = new MqttAsyncClient(url, clientId, persistence);
            } catch (MqttException e) {
                TmsLog.error(MLog.getMessageByResponseCode(e.toString()));
            }
        }

        /**
         * Synchronized so concurrent calls cannot build the client twice; options and client are
         * built lazily when absent, and the callback is set before connecting so no early message
         * lacks a handler.
         */
        public final synchronized void connect() {
            String error = "";
            try {
                if (client == null) {
                    configure();
                    createClient(serverUrl);
                }

                client.setCallback(callback);
                // Asynchronous: the call returns at once and the outcome reaches actionListener,
                // with clientId as the user context.
                client.connect(options, clientId, actionListener);
            } catch (MqttSecurityException e) {
                error = "[[ start ]] " + e.getMessage();
                TmsLog.error(error);
            } catch (MqttException e) {
                error = "[[ start ]] " + MLog.getMessageByResponseCode(e.toString());
                TmsLog.error(error);
            }
        }

        /**
         * Disconnects with zero quiesce time, and only when connected. The client object is kept,
         * so a later connect reuses it; failures are logged or swallowed.
         */
        public final void close() {
            String error;
            if (client != null) {
                boolean isConnect = client.isConnected();
                TmsLog.info("[[ close ]] isConnect: " + isConnect);
                if (isConnect) {
                    try {
                        client.disconnect(0, clientId, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {

                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                            }
                        });
                    } catch (MqttException e) {
                        error = "[[ close ]] " + MLog.getMessageByResponseCode(e.toString());
                        TmsLog.warn(error);
                    } catch (Exception e) {
                    }
                }
            } else {
                error = "[[ disconnect ]] client is null";
                TmsLog.warn(error);
            }
        }

        /**
         * Same steps as close, differing only in log tags; MqttManager.connect calls it before
         * replacing a connection whose settings changed.
         */
        public final void forceClose() {
            String error;
            if (client != null) {
                boolean isConnect = client.isConnected();
                TmsLog.info("[[ close ]] isConnect: " + isConnect);
                if (isConnect) {
                    try {
                        client.disconnect(0, clientId, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {

                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                            }
                        });
                    } catch (MqttException e) {
                        error = "[[ forceClose ]] " + MLog.getMessageByResponseCode(e.toString());
                        TmsLog.warn(error);
                    } catch (Exception e) {
                    }
                }
            } else {
                error = "[[ forceClose ]] client is null";
                TmsLog.warn(error);
            }
        }

        /**
         * Toggles the connection: a connected client is disconnected, a disconnected one is
         * reconnected through connect, and a null client is left alone.
         */
        public final void disconnectIfConnected() {
            if (client != null) {
                boolean isConnect = client.isConnected();
                TmsLog.info("[[ beforeStopAfterRun ]] isConnect: " + isConnect);

                if (isConnect) {
                    try {
                        client.disconnect(0, clientId, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {

                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                            }
                        });
                    } catch (MqttException e) {
                        String error = "[[ beforeStopAfterRun ]] " + MLog.getMessageByResponseCode(e.toString());
                        TmsLog.warn(error);
                    } catch (Exception e) {
                    }
                } else {
                    connect();
                }
            }
        }
    }

    /**
     * Returns instance as stored, logging an error but still returning null when it was never set.
     */
    public static MqttManager getInstance() {
        if (instance == null) {
            TmsLog.error("MQTTBinder is null");
        }
        return instance;
    }
    public MqttManager(Context context) {
        this.context = context;
    }

    public void connect(String clientId, String protocol, String host, int port, int keepAlive) {
        MqttManager.clientId = clientId;
        this.serverUrl = protocol + "://" + host + ":" + port;
        password = NotificationHelper.getAppKey(context);
        prefs = new AppPrefs(context);
        if (connection == null) {
            connection = new MqttManager.MqttConnection(context, protocol, serverUrl, keepAlive);
            connection.configure();
            connection.createClient(serverUrl);
        } else {
            // A connection with a null protocol is closed and dropped, and the method returns
            // before a new message id is taken.
            if (connection.protocol != null) {
                // With the same protocol, URL and keep-alive the existing connection is kept; the
                // caller connects it.
                if (connection.protocol.equals(protocol) && serverUrl.equals(connection.serverUrl)
                        && connection.keepAlive == keepAlive) {
                } else {
                    // When the settings changed, the old client is disconnected before a
                    // replacement is configured and created.
                    connection.forceClose();
                      connection = new MqttManager.MqttConnection(context, protocol, serverUrl, keepAlive);
                    connection.configure();
                    connection.createClient(serverUrl);
                }
            }else {
                TmsLog.warn("The protocol already created is empty.");
                connection.close();
                connection = null;
                return;
            }
        }
        // Next close-message id, persisted across runs. A stored 1000 (or nothing stored) gives
        // 1001; a stored 1000000 gives 1000001, which exceeds the limit and wraps to 1000.
        int preMessageId = prefs.getInt("KEY_HANDLER_CLOSE_ID", 1000);
        int id = preMessageId + 1;
        if (id > 1000000) {
            id = 1000;
        }
        messageId = id;
        prefs.putInt("KEY_HANDLER_CLOSE_ID", messageId);
    }
}
