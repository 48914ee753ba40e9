/*
 * Deprecated started service that cannot be bound. On a start intent it briefly wakes the screen
 * with a wake lock, and it stops itself when no app user id is stored. The MQTT server URI is
 * parsed in onCreate and parsed again in onStartCommand if still null. timeoutHandler releases the
 * wake lock 30 seconds after it is taken, and onDestroy clears pending close messages on the
 * shared connection.
 */
package app.mqtt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

@Deprecated
public class MqttService extends Service {

    public URI serverUri;
    public PowerManager.WakeLock wakeLock;
    public Intent serviceIntent;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the service.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Posts the release to the same handler and drops further queued timeouts; the isHeld
            // check skips a lock that is already released.
            if (msg.what == 34590) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        PowerManager.WakeLock wakeLock = MqttService.this.wakeLock;
                        if (wakeLock != null && wakeLock.isHeld()) {
                            MqttService.this.wakeLock.release();
                        }
                    }
                });
                removeMessages(34590);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            MqttManager mqttManager = MqttManager.getInstance();
            // A null instance makes requireNonNull throw, and the empty catch absorbs that and any
            // other failure here.
            if (Objects.requireNonNull(mqttManager).connection != null) {
                mqttManager.connection.handler.removeMessages(mqttManager.messageId);
            }
        } catch (Exception e) {
        }
        TmsLog.info("onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        TmsLog.info("onCreate()");
        super.onCreate();
        try {
            String url = NotificationHelper.getMqttServerUrl(getApplicationContext());
            // A malformed URL leaves serverUri null, and onStartCommand then parses it again.
            this.serverUri = new URI(url);
        } catch (URISyntaxException e) {
            TmsLog.error(e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TmsLog.info("onStartCommand()");
        try {
            if (serverUri == null) {
                this.serverUri = new URI(NotificationHelper.getMqttServerUrl(getApplicationContext()));
            }
            TmsLog.info("(MQTT) serverUrl: " + NotificationHelper.getMqttServerUrl(getApplicationContext()));

            String serverUrl = this.serverUri.getScheme();
            String host = this.serverUri.getHost();
            int port = this.serverUri.getPort();
            // Every path returns START_NOT_STICKY, so the system does not recreate the service
            // after killing it.
            if (intent == null) {
                return Service.START_NOT_STICKY;
            } else {
                serviceIntent = intent;
                String receivedAction = intent.getStringExtra("intentAction");
                TmsLog.info("receivedAction : " + receivedAction);
                // Only these three actions take a wake lock, and any earlier lock is released
                // first so repeated starts do not leave one held.
                if ("MQTT.START".equals(receivedAction) || "MQTT.FORCE_START".equals(receivedAction) || Intent.ACTION_BOOT_COMPLETED.equals(receivedAction)) {
                    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    wakeLock = powerManager.newWakeLock(
                            PowerManager.SCREEN_DIM_WAKE_LOCK
                                    | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "myapp:mywakelocktag"
                    );
                    // The lock is taken only while the screen is off, and the timeout message
                    // releases it 30000 ms later.
                    if (!powerManager.isScreenOn()) {
                        wakeLock.acquire();
                        timeoutHandler.sendEmptyMessageDelayed(34590, 30*1000L);
                    }
                }
                // Without an app user id, the service stops itself through the intent that started
                // it.
                if (TextUtils.isEmpty(NotificationHelper.getAppUserId(getApplicationContext()))) {
                    try {
                        TmsLog.warn("AppUserId is null, Please ZalreRen first");
                        stopService(serviceIntent);
                    } catch (Exception e) {

                    }
                }
                return Service.START_NOT_STICKY;
            }
        } catch (Exception e) {
            TmsLog.error(e.getMessage());
            return Service.START_NOT_STICKY;
        }
    }
}
