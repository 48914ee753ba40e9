/*
 * Receives broadcasts carrying either badge commands or push messages, and turns them into stored
 * message rows, notifications, popups and launcher badge updates. A badge command (action
 * "pushreceiver.badge.action") is dispatched on an int type to decrease, forward a click, set,
 * reset or increase the badge, and then the group summary notification is refreshed. Any other
 * action is treated as a push: the MQTT JSON extra is merged into the extras, the message is
 * forwarded to a configured receiver and recorded once per msgId in TBL_MSG, and it is displayed
 * if the settings allow. Display is an asynchronous chain: loadNotiImage, then loadThumbnail, then
 * processServiceNotification, which either starts a foreground service or calls
 * buildAndPostNotification and then postNotification. The bitmaps and the
 * hasBigPicture/hasThumbnail flags are fields that the download callbacks set and later steps
 * read, and the badge count is kept in preferences under "pref_badge_count".
 */
package com.tms.sdk.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.RingtoneManager;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.tms.sdk.push.mqtt.RestartReceiver;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import app.dialog.TmsUtils;
import app.image.cache.BitmapLruCache;
import app.storage.sqlite.SqliteStore;
import app.push.notification.AppPrefs;
import app.push.notification.ConfigUtils;
import app.push.notification.NotificationBuilder;
import app.push.notification.NotificationHelper;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;
import app.database.MessageDatabase;
import app.push.message.PushMessage;
import app.push.message.PushPayload;
import app.api2.HttpQueue;
import app.notification.animation.NotificationAnimatedService;
import app.notification.animation.NotificationSlideService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Date;

import org.json.JSONObject;

/**
 * The receiver's instance fields carry state between the asynchronous image callbacks, so one
 * instance handles the whole display chain for the push that onReceive started.
 */
public class PushReceiver extends BroadcastReceiver {
	
	/**
	 * Created only when screen wakeup is configured, and acquired only while the screen is off;
	 * releaseWakeLockTask releases it 30 seconds later.
	 */
	public PowerManager.WakeLock wakeLock;
	/**
	 * Bound to the looper of the thread that creates the receiver; it is used only to post the
	 * delayed wake-lock release.
	 */
	public final Handler handler = new Handler();
	
	/**
	 * Reassigned at the start of every onReceive; the badge methods read and write
	 * "pref_badge_count" through it, so they rely on onReceive having run first on this instance.
	 */
	public AppPrefs preferences;
	/**
	 * Cleared at the start of each onReceive and filled by the loadNotiImage download callback;
	 * buildAndPostNotification passes it to the builders as the large picture.
	 */
	public Bitmap bigPicture;
	/**
	 * Static, so the last downloaded thumbnail is shared by every receiver instance in the
	 * process; loadThumbnail also writes it to the cache as image/thumbnail.png.
	 */
	public static Bitmap thumbnail;
	/**
	 * One MediaSession per process, created on first use by obtainMediaSession and reused for
	 * every media-style notification.
	 */
	private static MediaSession sharedMediaSession;
	/**
	 * Set to true only when the big picture download returns a non-null bitmap; it selects the
	 * picture layouts in buildAndPostNotification.
	 */
	public boolean hasBigPicture = false;
	/**
	 * Set to true only when the thumbnail download succeeds; it is passed to the builders and sent
	 * to the services as EXTRA_KEY_HAS_THUMBNAIL "Y"/"N".
	 */
	public boolean hasThumbnail = false;

	public PowerManager powerManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		TmsLog.info("onReceive() -> " + intent.toString());
		
		preferences = new AppPrefs(context);
		bigPicture = null;
		
		// Registration broadcasts are accepted but need no handling here.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			/* nothing */
		} else if (intent.getAction().equals("pushreceiver.badge.action")) {
			// Badge command types: 1 is a dismissed notification, 2 is a clicked notification, 3
			// sets an explicit count, 4 resets, and 5 increments. Unknown types return without
			// touching the summary.
			switch (intent.getIntExtra("pushreceiver.badge.type", 0)) {
			// Throttles decrements within a 5-second window measured from the first event of the
			// window. If no time is stored, lastTime is -1, so the elapsed time is huge and the
			// else branch opens a window with count 0. Events arriving inside the window see count
			// 0 through 40, decrement, and raise the count to 41. The next event inside the window
			// resets the badge to zero instead, without cancelling notifications, and starts a new
			// window.
			case 1: {
				long lastTime = -1L;
				try {
					lastTime = preferences.sharedPreferences.getLong("pushreceiver.badge.type.time", -1L);
				} catch (Exception e) {
					e.printStackTrace();
				}
				long currentTime = new Date().getTime();
				int count = -1;
				try {
					count = preferences.sharedPreferences.getInt("pushreceiver.badge.update.countInTime", -1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A stored time of exactly 0 is the only case that reaches the outer else; it
				// opens a window and still decrements once.
				if (lastTime != 0) {
					if (currentTime - lastTime < 5000L) {
						if (count <= 40) {
							decreaseBadgeCount(context);
							preferences.putInt("pushreceiver.badge.update.countInTime", count + 1);
						} else {
							resetBadge(context, false);
							preferences.putLong("pushreceiver.badge.type.time", currentTime);
							preferences.putInt("pushreceiver.badge.update.countInTime", 0);
						}
					} else {
						decreaseBadgeCount(context);
						preferences.putLong("pushreceiver.badge.type.time", currentTime);
						preferences.putInt("pushreceiver.badge.update.countInTime", 0);
					}
				} else {
					preferences.putLong("pushreceiver.badge.type.time", currentTime);
					preferences.putInt("pushreceiver.badge.update.countInTime", count + 1);
					decreaseBadgeCount(context);
				}
				break;
			}
			// Forwards a notification click to the app's configured click receiver, then adjusts
			// the badge.
			case 2: {
				String action = null;
				String className = null;

				Bundle extras = intent.getExtras();

				// get notification receiver action
				action = TmsUtils.getValue(context, "noti_receiver_action");
				if (TextUtils.isEmpty(action)) {
					action = ConfigUtils.getValue(context, "noti_receiver_action");
					if (TextUtils.isEmpty(action)) {
						action = ConfigUtils.getValue(context, "noti_receiver");
						if (TextUtils.isEmpty(action)) {
							action = "com.tms.sdk.click.".concat(context.getPackageName());
						}
					}
				}

				// NotiReceiverClass
				className = TmsUtils.getValue(context, "noti_receiver_class");
				if (TextUtils.isEmpty(className)) {
					className = ConfigUtils.getValue(context, "noti_receiver_class");
				}

				// Forwarding happens only when a class name is configured and NotificationHelper
				// confirms a receiver of that name; otherwise a warning is logged and only the
				// badge step runs.
				if (!TextUtils.isEmpty(className)) {
					if (NotificationHelper.hasReceiverNamed(context, className)) {

						Intent clickEvt = null;
						try {
							// If the class loads, the intent is explicit and carries the action;
							// if it does not load, an implicit intent with the same action and
							// extras is limited to this package.
							Class<?> clazz = Class.forName(className);
							clickEvt = new Intent(context, clazz).putExtras(extras);
							clickEvt.setAction(action);
						} catch (ClassNotFoundException e) {
							TmsLog.info("cannot found (" + className + ")");
						}

						if (clickEvt == null) {
							clickEvt = new Intent(action).putExtras(extras);
							clickEvt.setPackage(context.getPackageName());
						}
						TmsLog.info("sendClickEvent " + clickEvt.toString());
						context.sendBroadcast(clickEvt);
					} else {
						TmsLog.warn("you must declare " + className + " on your AndroidManifest.xml first");
					}
				}

				// com.tms.sdk.push 값이 있는 경우 BADGE를 감소시키지 않음
				String notiMsgType = intent.getStringExtra("com.tms.sdk.push");
				// processServiceNotification sets the "com.tms.sdk.push" extra for the animated
				// and slide service notifications, so clicks on those leave the badge count
				// unchanged.
				if(TextUtils.isEmpty(notiMsgType)){
					decreaseBadgeCount(context);	
				}

				break;
			}
			case 3: {
				int count = intent.getIntExtra("pushreceiver.badge.extra", 0);
				setBadgeCount(context, count);
				break;
			}
			case 4: {
				resetBadge(context, intent.getBooleanExtra("pushreceiver.badge.extra", false));
				break;
			}
			case 5: {
				increaseBadgeCount(context);
				// Case 5 refreshes the summary with isClear false so the summary can be posted,
				// and returns early to skip the clearing refresh below.
				updateSummaryNotification(context, false);
				return;
			}
			default:
				return;
			}
			// With isClear true, updateSummaryNotification only cancels the summary once no
			// grouped SDK notifications remain; it never posts a new one.
			updateSummaryNotification(context, true);
		} else {
			try{
				// For MQTT deliveries the payload arrives as one JSON string extra, which is
				// flattened into extras. When the extra is absent, JSONObject throws; the error is
				// logged and the existing extras are used as they are.
				String pushMsg = intent.getStringExtra("org.mosquitto.android.mqtt.MSG");
				TmsLog.info("onReceive() message : "+pushMsg);
				JSONObject messageJSON = new JSONObject(pushMsg);
				Bundle bundle = NotificationHelper.toBundle(messageJSON);
				intent.putExtras(bundle);
			}catch(Exception e){
				TmsLog.error(e.getMessage());
			}		

			if (intent.getAction().equals("org.mosquitto.android.mqtt.MSGRECVD")) {
				// mqtt service
				TmsLog.info("onReceive:receive from private server");
			} else if (intent.getAction().equals("com.google.android.fcm.intent.RECEIVE")) {
				// fcm service
				TmsLog.info("onReceive:receive from FCM(GCM)");
			}

			// Intent.getExtras returns a copy, so the notificationId put here lives only in this
			// bundle, which is what gets forwarded and displayed. The payload below is built from
			// a fresh copy without it.
			Bundle bundle = intent.getExtras();
			// The remainder keeps the id within non-negative int range. For example,
			// 1,700,000,000,000 ms mod 2,147,483,647 gives 1,340,435,223. Ids repeat roughly every
			// 24.8 days of wall-clock time.
			int notiId = (int) (System.currentTimeMillis() % 2147483647L);
			bundle.putInt("notificationId", notiId);
			
			PushPayload pushPayload = new PushPayload(intent.getExtras());
			TmsLog.debug("onPushMessage pushMsg : " + pushPayload);
			
			String action = null;
			String className = null;
			// The push action uses the same fallback order as clicks: the runtime setting, then
			// the config, then "com.tms.sdk.push." plus the package name.
			action = TmsUtils.getValue(context, "push_receiver_action");
			if (TextUtils.isEmpty(action)) {
				action = ConfigUtils.getValue(context, "push_receiver_action");
				if (TextUtils.isEmpty(action)) {
					action = "com.tms.sdk.push.".concat(context.getPackageName());
				}
			}
			
			// PushReceiverClass
			className = TmsUtils.getValue(context, "push_receiver_class");
			if (TextUtils.isEmpty(className)) {
				className = ConfigUtils.getValue(context, "push_receiver_class");
			}

			if (!TextUtils.isEmpty(className)) {
				if (NotificationHelper.hasReceiverNamed(context, className)) {

					Intent clickEvt = null;
					try {
						Class<?> clazz = Class.forName(className);
						clickEvt = new Intent(context, clazz).putExtras(bundle);
						clickEvt.setAction(action);
					} catch (ClassNotFoundException e) {
						TmsLog.info("cannot found (" + className + ")");
					}

					if (clickEvt == null) {
						clickEvt = new Intent(action).putExtras(bundle);
						clickEvt.setPackage(context.getPackageName());
					}

					if (clickEvt != null) {
						// The package name is added as a category, so only receivers whose filter
						// declares that category match the broadcast.
						clickEvt.addCategory(context.getPackageName());
						context.sendBroadcast(clickEvt);
					}
				} else {
					TmsLog.warn("you must declare " + className + " on your AndroidManifest.xml first");
				}
			}

			// All four fields are required to store and display a message. An incomplete payload
			// is treated as a signal to force-start the private MQTT connection, but only when
			// both the MQTT and private flags are "Y".
			if (StringUtils.isEmpty(pushPayload.msgId) || StringUtils.isEmpty(pushPayload.notiTitle) || StringUtils.isEmpty(pushPayload.notiMsg)
					|| StringUtils.isEmpty(pushPayload.msgType)) {
				TmsLog.info("msgId or notiTitle or notiMsg or msgType is null");

				String mqttFlag = NotificationHelper.getMqttFlag(context);
				if ("Y".equals(mqttFlag)) {
					String privateFlag = TmsUtils.getValue(context, "private_flag");
					if ("Y".equals(privateFlag)) {
						Intent restart = new Intent(context, RestartReceiver.class);
						restart.setAction("MQTT.FORCE_START");
						context.sendBroadcast(restart);
					}
				}
			} else {
				SqliteStore db = MessageDatabase.getInstance(context);
				// msgId is escaped with sqlEscapeString before it is concatenated. Rows marked
				// deleted (DEL_YN other than 'N') are ignored, so a deleted message with the same
				// id is stored and displayed again.
				Cursor cursor = db.query("SELECT *  FROM TBL_MSG WHERE MSG_ID=" + DatabaseUtils.sqlEscapeString(pushPayload.msgId) + " AND DEL_YN='N'", null);
				PushMessage messageItem = null;
				try {
					if (cursor.moveToFirst()) {
						messageItem = new PushMessage(cursor);
					}
				} catch (Exception e) {
					// A cursor that cannot be mapped to a PushMessage counts as no match, so the
					// message is inserted and displayed.
					messageItem = null;
				} finally {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}

				if (messageItem != null && messageItem.msgId.equals(pushPayload.msgId)) {
					TmsLog.info("already exist msg");
				} else {
					TmsLog.info("msg inserted");
					String msgId = pushPayload.msgId;
					// Only MSG_ID carries real data. The blank columns, the "0" expiry and group
					// "999999" make the row a marker of receipt that the duplicate check above
					// finds on redelivery.
					ContentValues values = new ContentValues();
					values.put("USER_MSG_ID", "");
					values.put("MSG_GRP_NM", "");
					values.put("APP_LINK", "");
					values.put("ICON_NAME", "");
					values.put("MSG_ID", msgId);
					values.put("PUSH_TITLE", "");
					values.put("PUSH_MSG", "");
					values.put("PUSH_IMG", "");
					values.put("MSG_TEXT", "");
					values.put("MAP1", "");
					values.put("MAP2", "");
					values.put("MAP3", "");
					values.put("MSG_TYPE", "");
					values.put("DEL_YN", "N");
					values.put("READ_YN", "N");
					values.put("EXPIRE_DATE", "0");
					values.put("REG_DATE", "");
					values.put("MSG_GRP_CD", "999999");
					db.insert("TBL_MSG", null, values);

					TmsLog.info("NOTI FLAG : " + TmsUtils.getValue(context, "noti_flag"));

					// Display requires either the general notification flag or the marketing flag
					// to be "Y". The row was already inserted either way.
					if ("Y".equals(TmsUtils.getValue(context, "noti_flag")) || "Y".equals(TmsUtils.getValue(context, "mkt_flag"))) {
						String doNotDisturbFlag = TmsUtils.getValue(context, "do_not_disturb_flag");
						if (doNotDisturbFlag.equals("Y")) {
							boolean isInDoNotDisturb = false;
							try {
								// Expected format is eight digits HHmmHHmm; for example,
								// "22000700" means from 22:00 to 07:00. Both Dates take today's
								// date and the current seconds. A missing or malformed value
								// throws, is logged, and leaves isInDoNotDisturb false, so the
								// notification is shown.
								String doNotDisturbTime = TmsUtils.getValue(context, "do_not_disturb_time");
								int fromHour = Integer.parseInt(doNotDisturbTime.substring(0, 2));
								int fromMin = Integer.parseInt(doNotDisturbTime.substring(2, 4));
								Date fromDateTime = new Date();
								fromDateTime.setHours(fromHour);
								fromDateTime.setMinutes(fromMin);

								int toHour = Integer.parseInt(doNotDisturbTime.substring(4, 6));
								int toMin = Integer.parseInt(doNotDisturbTime.substring(6, 8));
								Date toDateTime = new Date();
								toDateTime.setHours(toHour);
								toDateTime.setMinutes(toMin);
								Date nowDateTime = new Date();
								isInDoNotDisturb = TmsUtils.isInDoNotDisturb(fromDateTime, toDateTime, nowDateTime);
							} catch (Exception e) {
								TmsLog.error(e.getMessage());
							}

							// Inside the quiet period nothing is displayed and no badge changes,
							// although the message row stays stored.
							if (isInDoNotDisturb) {
								return;
							} else {
								if (NotificationHelper.isScreenWakeup(context)){
									// The screen is woken only if it is currently off. The lock is
									// released by the delayed task after 30 seconds rather than by
									// any later step.
									powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
									wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:tag");
									if (!powerManager.isScreenOn()) {
										wakeLock.acquire();
										handler.postDelayed(releaseWakeLockTask, 30000L);
									}
								}
								// This starts the asynchronous image and notification chain and
								// returns at once. The alert_flag check after it only decides
								// whether the popup is shown: a non-empty value other than "Y"
								// skips the popup.
								loadNotiImage(context, bundle);
								TmsLog.info("ALERT FLAG : " + TmsUtils.getValue(context, "alert_flag"));
								if (!"Y".equals(TmsUtils.getValue(context, "alert_flag")) && !StringUtils.isEmpty(TmsUtils.getValue(context, "alert_flag"))) {
									return;
								}
							}
						} else {

							if (NotificationHelper.isScreenWakeup(context)){
								powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
								wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:tag");
								if (!powerManager.isScreenOn()) {
									wakeLock.acquire();
									handler.postDelayed(releaseWakeLockTask, 30000L);
								}
							}
							loadNotiImage(context, bundle);
							TmsLog.info("ALERT FLAG : " + TmsUtils.getValue(context, "alert_flag"));
							if (!"Y".equals(TmsUtils.getValue(context, "alert_flag")) && !StringUtils.isEmpty(TmsUtils.getValue(context, "alert_flag"))) {
								return;
							}
						}

						// Reached when alert_flag is "Y" or empty, in both the quiet-period branch
						// and the branch without one.
						showPopupActivity(context, bundle);
					}
				}
			}
		}
	}
	
	/**
	 * Releases the wake lock only if it is still held, so a lock that was never acquired or
	 * already released is skipped.
	 */
	public final Runnable releaseWakeLockTask = new Runnable() {
		@Override
		public void run() {
			if (wakeLock != null) {
				if (wakeLock.isHeld()) {
					wakeLock.release();
				}
			}
		}
	};

	/**
	 * Returns true only when the device is unlocked and the top foreground process is a
	 * home-screen or lock-screen process or this app. showPopupActivity uses it to limit popups to
	 * those screens.
	 */
	@SuppressLint("DefaultLocale")
	public final boolean isLauncherForeground(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		boolean isLauncherForeground = false;
		// API 28 and above use isKeyguardLocked; older versions use inKeyguardRestrictedInputMode.
		// A locked device returns false before any process lookup.
		boolean isUnlocked = Build.VERSION.SDK_INT >= 28 ? !keyguardManager.isKeyguardLocked() : !keyguardManager.inKeyguardRestrictedInputMode();

		if (isUnlocked) {
			TmsLog.debug("screen is unlocked");
		} else {
			TmsLog.debug("screen is locked");
			return false;
		}

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.RunningAppProcessInfo foregroundProcess = null;
		Field ProcessState = null;

		try {
			// processState is read by reflection from RunningAppProcessInfo, because only that
			// field distinguishes the top process from other foreground-importance processes.
			ProcessState = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		} catch (NoSuchFieldException e) {
			TmsLog.error(e.getMessage());
		}

		// Only IMPORTANCE_FOREGROUND processes are checked, and the first with processState 2 is
		// taken as the top one.
		for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
			if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				continue;
			}

			Integer state = null;
			try {
				state = ProcessState.getInt(appProcess);
			} catch (IllegalAccessException e) {
				TmsLog.error(e.getMessage());
			} catch (IllegalArgumentException e) {
				TmsLog.error(e.getMessage());
			}
			// processState 2 : 최상위(TOP) 프로세스
			if (state != null && state == 2) {
				foregroundProcess = appProcess;
				break;
			}
		}

		String foregroundAppPackageName = foregroundProcess.processName;
		TmsLog.error("TOP Activity : " + foregroundAppPackageName);

		// The match is case-insensitive for names containing "launcher" or "locker", and exact for
		// a fixed list of home-screen packages and for this app's own package.
		if (foregroundAppPackageName.toLowerCase().indexOf("launcher") != -1 || foregroundAppPackageName.toLowerCase().indexOf("locker") != -1
				|| foregroundAppPackageName.equals("com.google.android.googlequicksearchbox") || foregroundAppPackageName.equals("com.cashslide")
				|| foregroundAppPackageName.equals("com.kakao.home") || foregroundAppPackageName.equals(context.getPackageName())) {
			isLauncherForeground = true;
		} else {
			isLauncherForeground = false;
		}

		return isLauncherForeground;
	}
	
	/**
	 * push_popup_activity 로 지정된 팝업 Activity를 띄운다.
	 */
	public final void showPopupActivity(Context context, Bundle bundle) {
		try{
			String message = bundle.getString("notiMsg");
			String type = bundle.getString("t");

			Boolean notiorpopupFlag = Boolean.valueOf("Y".equals(TmsUtils.getValue(context, "notiorpopup_setting")));
			
			// When notiorpopup_setting is "Y", a message of type "T" is shown as a short toast
			// instead of a popup activity.
			if (notiorpopupFlag && type.equals("T")) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			} else {
				// The runtime setting is checked first, then the config value. With neither set,
				// no popup is shown.
				String pushPopupActivity = TmsUtils.getValue(context, "push_popup_activity");
				if (TextUtils.isEmpty(pushPopupActivity)) {
					pushPopupActivity = ConfigUtils.getValue(context, "push_popup_activity");
				}
				if (StringUtils.isEmpty(pushPopupActivity)) return;

				Class<?> clazz = null;
				try {
					clazz = Class.forName(pushPopupActivity);
				} catch (ClassNotFoundException e) {
					TmsLog.info("PopupActivity is not set or cannot found (" + pushPopupActivity + ")");
					return;
				}
				
				TmsLog.info("pushPopupActivity :"+pushPopupActivity);

				Intent popupEvent = new Intent(context, clazz);
				// NEW_TASK is required to start an activity from a receiver context. MULTIPLE_TASK
				// lets repeated popups open in separate tasks, and NO_HISTORY drops the popup once
				// the user leaves it.
				popupEvent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
				popupEvent.putExtras(bundle);
				boolean isPopupActivity = false;
				String use = TmsUtils.getValue(context, "ispopup_activity");
				if (!TextUtils.isEmpty(use)) {
					if ("Y".equals(use)) {
						isPopupActivity = true;
					}
				}

				// A popup limited this way is silently dropped whenever isLauncherForeground
				// returns false, for example on a locked screen.
				if (isPopupActivity) {
					// ispopup_activity 가 Y 이면 런처(또는 앱) 화면 위에서만 팝업을 띄운다.
					if (isLauncherForeground(context)) {
						context.startActivity(popupEvent);
					} else {
						return;
					}
				} else {
					context.startActivity(popupEvent);
				}
			}
		}catch(Exception e){
			TmsLog.error(e.getMessage());
		}
	}

	/**
	 * First step of the display chain. It downloads notiImg as the big picture if present, then
	 * always continues to loadThumbnail, whether the download succeeds or fails.
	 */
	public final void loadNotiImage(final Context context, final Bundle bundle){
		boolean hasImage = false;
		try {
			String notiImg = bundle.getString("notiImg");
			TmsLog.info("notiImg:"+notiImg);
			// Any value that does not contain "http" somewhere is treated as having no image, so
			// the chain goes straight to the thumbnail step.
			if(notiImg==null || "".equals(notiImg) || notiImg.indexOf("http")==-1) {
				throw new Exception("no image type");
			}
			hasImage = true;
		} catch(Exception ignore) {
			/* Image is not found */
		}

		if(!hasImage){
			loadThumbnail(context, bundle);
			return;
		}
		
		try {
			RequestQueue mQueue = HttpQueue.HttpQueueHolder.instance.requestQueue;
			// A new BitmapLruCache is created for every call, so cached bitmaps are not shared
			// between pushes.
			ImageLoader mImageLoader = new ImageLoader(mQueue, new BitmapLruCache());
			mImageLoader.get(bundle.getString("notiImg"),
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley's ImageLoader can first call onResponse immediately with a null
                        // bitmap while the request is in flight. Null bitmaps are ignored, so the
                        // chain continues only on the callback that carries the image.
                        Bitmap r = response.getBitmap();
                        if(r != null){
                            hasBigPicture = true;
                            bigPicture = r;

                            //bigPicture 다운로드 성공시 thumbnail 로드
                            loadThumbnail(context, bundle);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TmsLog.error("onErrorResponse:"+error.getMessage());

                        loadThumbnail(context, bundle);
                    }
                }
			);
		} catch (Exception e) {
			// If setting up the request throws, neither callback runs, and the chain stops here
			// without posting a notification.
			TmsLog.error(e.getMessage());
		}
	}

	/**
	 * Counts the SDK-grouped notifications in the status bar. It posts or refreshes the summary,
	 * which uses id 30000, when there is at least one and isClear is false, and cancels the
	 * summary when there are none. It does nothing unless grouping is enabled.
	 */
	public void updateSummaryNotification(Context context, boolean isClear){
		// SDK 노티들을 묶는 그룹 요약 노티 갱신
		if (NotificationHelper.isNotiGroup(context)) {
			NotificationCompat.Builder builder = null;
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			
			int channelId = 30000;
			int count = 0;

			StatusBarNotification[] sbns = null;
			String groupKey;

			sbns = notificationManager.getActiveNotifications();

			// The count starts at all active notifications. A notification with a non-empty group
			// key loses one if its key lacks the SDK group name, and loses one if it is the
			// summary itself. For example, two grouped SDK notifications plus the summary give 3 -
			// 1 = 2, while the summary alone gives 1 - 1 = 0 and is cancelled.
			count = sbns.length;
			for (StatusBarNotification sbn : sbns) {
				if (!TextUtils.isEmpty(sbn.getGroupKey())) {
					if (!sbn.getGroupKey().contains("com.tms.sdk.notification_type")) {
						count = count - 1;
					}
					if (sbn.getId() == 30000) {
						count = count - 1;
					}
				}
			}

			if (count >= 1) {

				groupKey = "com.tms.sdk.notification_type";
				String tmsChannelId = TmsUtils.getValue(context, "noti_channel_id");
				if (StringUtils.isEmpty(tmsChannelId)){
					tmsChannelId = "0";
				}
				// On O and above the summary uses the configured channel (default "0") at minimum
				// priority; below O it uses no channel and maximum priority.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					builder = new NotificationCompat.Builder(context,
							NotificationBuilder.getInstance().ensureNotificationChannel(context, tmsChannelId));
					// priority min
					builder.setPriority(-2);
				} else {
					builder = new NotificationCompat.Builder(context, (String) null);
					// priority max
					builder.setPriority(2);
				}

				
				builder.setContentTitle(NotificationHelper.getAppLabel(context));	
				builder.setContentText("새로운 메시지가 있습니다");
				// Both the summary and the media notifications use this group name, which is the
				// text that the counting loop above looks for.
				builder.setGroup(groupKey);
				
				builder.setAutoCancel(true);						

				builder.setGroupSummary(true);

				 NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
				 // The inbox lines are the ticker texts of every active notification except the
				 // summary, including any that were not counted above.
				 for(StatusBarNotification s: sbns){
					 if(s.getId() != 30000){
						CharSequence tickerText =  s.getNotification().tickerText;
						style.addLine(tickerText);
					 }
				}

				 builder.setStyle(style);
				
				int mSmallIcon = NotificationBuilder.getInstance().getSmallIcon(context);
				builder.setSmallIcon(mSmallIcon);

				int colorRsrc = NotificationBuilder.getInstance().getBackgroundColor(context);
				if (colorRsrc != 0) {
					builder.setColor(colorRsrc);
				}

				// With isClear true, nothing is posted even when count is at least 1; the existing
				// summary is left as it is.
				if (!isClear) {
					notificationManager.notify(channelId, builder.build());
				}
			} else {
				notificationManager.cancel(channelId);
			}
		}
	}

	/**
	 * Second step of the chain. It downloads the optional "thumbnail" URL, keeps the bitmap in the
	 * static field and as a PNG in the cache, and then calls processServiceNotification whether
	 * the download succeeds or fails.
	 */
	public final void loadThumbnail(final Context context, final Bundle bundle){
		String notiImage = bundle.getString("thumbnail");
		if( !TextUtils.isEmpty(notiImage)){
			try {
				RequestQueue mQueue = HttpQueue.HttpQueueHolder.instance.requestQueue;
				ImageLoader mImageLoader = new ImageLoader(mQueue, new BitmapLruCache());
				mImageLoader.get(notiImage,
						new ImageLoader.ImageListener() {
						   @Override
						   public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
							   Bitmap r = response.getBitmap();
							   if(r != null){
								   hasThumbnail = true;
								   thumbnail = r;
								   String fileName = "thumbnail.png";
								   File cacheDir = new File(context.getCacheDir(), "image");
								   // The fixed file name means each thumbnail overwrites the
								   // previous one at image/thumbnail.png under the cache
								   // directory.
								   File file = new File(context.getCacheDir(), "image/" + fileName);
								   if (!cacheDir.exists() || !cacheDir.isDirectory()) {
									   cacheDir.mkdirs();
								   }
							   		try {
							   			file.createNewFile();
									} catch (IOException e) {
										e.printStackTrace();
									}
								   
								   //파일로 저장  
								   final ByteArrayOutputStream out = new ByteArrayOutputStream();		   
								   // Encoded at quality 100; for PNG the quality value has no
								   // effect because the format is lossless.
								   r.compress(Bitmap.CompressFormat.PNG, 100, out);
								   byte[] bt = out.toByteArray();

								   try (FileOutputStream outStream = new FileOutputStream(file)) {
									   outStream.write(bt);
									   outStream.flush();
								   } catch (FileNotFoundException e) {
									   e.printStackTrace();
									} catch (IOException e) {
									    e.printStackTrace();
									}
								   
								   processServiceNotification(context, bundle);
							   	   return;
							   }
						   }
						
						   @Override
						   public void onErrorResponse(VolleyError error) {
							   TmsLog.error("onErrorResponse:"+error.getMessage());
	
							   processServiceNotification(context, bundle);
						   }
						}
					);
			} catch (Exception e) {
				// A failure while setting up the request skips processServiceNotification, so no
				// notification follows.
				TmsLog.error(e.getMessage());
			} 
		} else {
			processServiceNotification(context, bundle);
		}
	}

	/**
	 * Chooses how the message is shown: category "A" starts the animated service and "S" starts
	 * the slide service, each only with foreground-service permission. Every other case, including
	 * missing permission, falls through to a standard notification.
	 */
	public final void processServiceNotification(Context context, Bundle bundle) {
		String category = "";
		if(bundle != null) {
			category = bundle.getString("category");
		}

		if(!TextUtils.isEmpty(category)){
			if("A".equals(category)){
				if (NotificationBuilder.getInstance().hasForegroundServicePermission(context)) {
					Intent popupEvent = new Intent(context, NotificationAnimatedService.class);
					// Fixed ids are used (236 for animated, 235 for slide), so a newer message of
					// the same category replaces the earlier one. The "com.tms.sdk.push" marker
					// keeps clicks on it from decrementing the badge.
					bundle.putInt("notificationId", 236);
					bundle.putString("com.tms.sdk.push", "A");
					bundle.putString("EXTRA_KEY_HAS_THUMBNAIL", hasThumbnail ? "Y" : "N");
					popupEvent.putExtras(bundle);
					popupEvent.setAction("NotificationAnimatedService.ACTION_START");

					// O and above require startForegroundService for a service started from the
					// background, which means the service must then call startForeground.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						context.startForegroundService(popupEvent);
					} else {
						context.startService(popupEvent);
					}
					if (NotificationHelper.isStackable(context)) return;
					// When notifications are not stackable, all earlier notifications are
					// cancelled and the badge is zeroed after the service starts. postNotification
					// is not called on this path, so the badge is not incremented.
					resetBadge(context, true);
					return;
				} else {
					TmsLog.error("If you want to use NotificationAnimatedService, you must declare FOREGROUND_SERVICE permission in AndroidManifest.xml");
				}
			} else if("S".equals(category)){
				if (NotificationBuilder.getInstance().hasForegroundServicePermission(context)) {
					Intent popupEvent = new Intent(context, NotificationSlideService.class);
					bundle.putInt("notificationId", 235);
					bundle.putString("com.tms.sdk.push", "S");
					bundle.putString("EXTRA_KEY_HAS_THUMBNAIL", hasThumbnail ? "Y" : "N");
					popupEvent.putExtras(bundle);
					popupEvent.setAction("NotificationSlideService.ACTION_START");

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						context.startForegroundService(popupEvent);
					} else {
						context.startService(popupEvent);
					}

					if (NotificationHelper.isStackable(context)) return;
					resetBadge(context, true);
					return;
				} else {
					TmsLog.error("If you want to use NotificationSlideService, you must declare FOREGROUND_SERVICE permission in AndroidManifest.xml");
				}
			}
		}

		buildAndPostNotification(context, bundle);
	}

	/**
	 * Synchronized, so concurrent receivers create at most one session. It is built on the
	 * application context so it does not hold the receiver's short-lived context.
	 */
	private static synchronized MediaSession obtainMediaSession(Context context) {
		if (sharedMediaSession == null) {
			sharedMediaSession = new MediaSession(context.getApplicationContext(), "tms");
		}
		return sharedMediaSession;
	}

	/**
	 * Builds the Notification from the "style" extra and the downloaded images, then hands it to
	 * postNotification. With neither image, big text is always used, whatever the style.
	 */
	public final void buildAndPostNotification(Context context, Bundle bundle) {
		NotificationCompat.Builder builder = null;
		Notification notification = null;
		String pushType = "";
		if(bundle != null) {
			pushType = bundle.getString("style");
		}

		if (!hasBigPicture && !hasThumbnail) {
			builder = NotificationBuilder.getInstance().buildBigTextNotification(context, bundle, hasThumbnail);
			notification = builder.build();
		} else {
			if (!TextUtils.isEmpty(pushType)) {
				// Style "D" uses the collapsed picture layout when a big picture exists, and
				// otherwise falls back to big text, for example when only the thumbnail loaded.
				if ("D".equals(pushType)) {
					if (hasBigPicture) {
						builder = NotificationBuilder.getInstance().buildCollapsedNotification(context, bundle, bigPicture, hasThumbnail);
					} else {
						builder = NotificationBuilder.getInstance().buildBigTextNotification(context, bundle, hasThumbnail);
					}
				} else if ("M".equals(pushType)) {
					// Style "M" builds a platform media-style notification on O and above. Below O
					// it uses the collapsed layout.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// 미디어 스타일 노티
						NotificationBuilder notificationBuilder = NotificationBuilder.getInstance();
						String notiTitle = "";
						String notiMsg = "";
						String colorize = "";
						int notificationId = 0;
						if (bundle != null) {
							notiTitle = bundle.getString("notiTitle");
							notiMsg = bundle.getString("notiMsg");
							colorize = bundle.getString("colorize");
							notificationId = bundle.getInt("notificationId");
						}
						String tmsChannelId = TmsUtils.getValue(context, "noti_channel_id");
						if (StringUtils.isEmpty(tmsChannelId)) {
							tmsChannelId = "0";
						}
						Notification.Builder mediaBuilder;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							mediaBuilder = new Notification.Builder(context, notificationBuilder.ensureNotificationChannel(context, tmsChannelId));
							mediaBuilder.setNumber(1);
						} else {
							mediaBuilder = new Notification.Builder(context);
						}
						mediaBuilder.setAutoCancel(true);
						// Sound plays only in normal ringer mode, and only when ring_flag is "Y"
						// or empty. A positive resource id from the sound setting becomes an
						// android.resource URI; otherwise the default notification sound is used.
						if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
							if (!"Y".equals(TmsUtils.getValue(context, "ring_flag")) && !StringUtils.isEmpty(TmsUtils.getValue(context, "ring_flag"))) {
								TmsLog.debug("ring flag N");
							} else {
								try {
									int notiSound = NotificationHelper.getNotiSoundSetting(context);
									TmsLog.debug("notiSound : " + notiSound);
									mediaBuilder.setSound(notiSound > 0
											? Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound)
											: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
								} catch (Exception e) {
									TmsLog.error(e.getMessage());
								}
							}
						}
						mediaBuilder.setSmallIcon(notificationBuilder.getSmallIcon(context));
						int colorRsrc = notificationBuilder.getBackgroundColor(context);
						if (colorRsrc != 0) {
							mediaBuilder.setColor(colorRsrc);
						}
						mediaBuilder.setPriority(Notification.PRIORITY_MAX);
						mediaBuilder.setLights(1, 1000, 2000);
						// Vibration is the default: it is turned off only by a non-empty vibe_flag
						// other than "Y".
						if ("Y".equals(TmsUtils.getValue(context, "vibe_flag")) || StringUtils.isEmpty(TmsUtils.getValue(context, "vibe_flag"))) {
							mediaBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
						}
						if (NotificationHelper.isNotiGroup(context)) {
							mediaBuilder.setGroup("com.tms.sdk.notification_type");
							// When grouped, only the summary alerts for the group. Otherwise each
							// notification gets its own group named after its id, so they are not
							// bundled.
							mediaBuilder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
						} else {
							mediaBuilder.setGroup(String.valueOf(notificationId));
						}
						mediaBuilder.setOnlyAlertOnce(true);
						// The click and dismiss intents come from the same helper, with types 2
						// and 1 and a shared request code of notificationId * 2.
						mediaBuilder.setContentIntent(notificationBuilder.createBadgeIntent(context, bundle, 2, notificationId * 2));
						mediaBuilder.setDeleteIntent(notificationBuilder.createBadgeIntent(context, bundle, 1, notificationId * 2));
						mediaBuilder.setShowWhen(true);
						mediaBuilder.setContentTitle(notificationBuilder.formatHtml(notiTitle));
						mediaBuilder.setContentText(notificationBuilder.formatHtml(notiMsg));
						mediaBuilder.setLargeIcon(bigPicture);
						MediaSession mediaSession = obtainMediaSession(context);
						// An empty metadata object is set before the session is used with the
						// style.
						mediaSession.setMetadata(new MediaMetadata.Builder().build());
						// On R and above the style is applied without a session token; below R the
						// shared session's token is attached.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							mediaBuilder.setStyle(new Notification.DecoratedMediaCustomViewStyle());
						} else {
							Notification.DecoratedMediaCustomViewStyle mediaStyle = new Notification.DecoratedMediaCustomViewStyle();
							mediaStyle.setMediaSession(mediaSession.getSessionToken());
							mediaBuilder.setStyle(mediaStyle);
						}
						if (!TextUtils.isEmpty(colorize) && "Y".equals(colorize)) {
							mediaBuilder.setColorized(true);
						}
						notification = mediaBuilder.build();
					} else {
						builder = NotificationBuilder.getInstance().buildCollapsedNotification(context, bundle, bigPicture, hasThumbnail);
					}
				} else if ("C".equals(pushType)) {
					// Style "C" uses the messaging layout only when the app targets API 28 or
					// higher. The target is read only on P and above devices, so older devices
					// always get the collapsed layout.
					int targetSdkVersion = 0;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						try {
							targetSdkVersion = context.getPackageManager()
									.getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
						} catch (Exception e) {
							e.printStackTrace();
							targetSdkVersion = 0;
						}
					}
					if (targetSdkVersion >= 28) {
						// 메시지(채팅) 스타일 노티
						NotificationBuilder notificationBuilder = NotificationBuilder.getInstance();
						String notiTitle = "";
						String notiMsg = "";
						if (bundle != null) {
							notiTitle = bundle.getString("notiTitle");
							notiMsg = bundle.getString("notiMsg");
						}
						builder = notificationBuilder.createBaseBuilder(context, bundle, false);
						CharSequence title = notificationBuilder.formatHtml(notiTitle);
						CharSequence message = notificationBuilder.formatHtml(notiMsg);
						builder.setContentTitle(title);
						builder.setContentText(message);

						Bitmap iconBitmap;
						// The sender's avatar is, in order of preference, the thumbnail, the
						// configured large icon, or the small icon resource drawn into a bitmap
						// and tinted with the background color when one is set.
						if (hasThumbnail) {
							iconBitmap = NotificationHelper.loadThumbnail(context);
						} else {
							iconBitmap = notificationBuilder.getLargeIcon(context, null);
						}
						IconCompat icon;
						if (iconBitmap != null) {
							icon = IconCompat.createWithBitmap(iconBitmap);
						} else {
							int smallIcon = notificationBuilder.getSmallIcon(context);
							Bitmap smallIconBitmap = BitmapFactory.decodeResource(context.getResources(), smallIcon);
							if (smallIconBitmap == null) {
								// When decodeResource cannot decode the resource, for example a
								// vector drawable, the drawable is rendered at its intrinsic size
								// onto a new ARGB_8888 canvas.
								Drawable drawable = context.getDrawable(smallIcon);
								smallIconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
										drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(smallIconBitmap);
								drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
								drawable.draw(canvas);
							}
							if (smallIconBitmap == null) {
								throw new IllegalArgumentException("Bitmap must not be null.");
							}
							icon = IconCompat.createWithBitmap(smallIconBitmap);
							int colorRsrc = notificationBuilder.getBackgroundColor(context);
							if (colorRsrc != 0) {
								icon.setTintList(ColorStateList.valueOf(colorRsrc));
							}
						}

						Person person = new Person.Builder().setIcon(icon).setName(title).build();
						NotificationCompat.MessagingStyle.Message imageMessage = new NotificationCompat.MessagingStyle.Message("", System.currentTimeMillis(), (Person) null);

						// The big picture is written to image/bigPicture.png under the cache
						// directory and exposed through the FileProvider authority
						// "<package>.tms.provider", so the system UI can read it as image message
						// data.
						File cacheDir = new File(context.getCacheDir(), "image");
						if (!cacheDir.exists() || !cacheDir.isDirectory()) {
							cacheDir.mkdirs();
						}
						File file = new File(context.getCacheDir(), "image/bigPicture.png");
						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}

						//파일로 저장
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						// Without a big picture the file is written empty, and the image message
						// is not added below.
						if (bigPicture != null) bigPicture.compress(Bitmap.CompressFormat.PNG, 100, out);
						byte[] bt = out.toByteArray();
						try (FileOutputStream outStream = new FileOutputStream(file)) {
							outStream.write(bt);
							outStream.flush();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

						Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".tms.provider", file);
						imageMessage.setData("image/png", uri);
						// The text message is stamped 100 ms after the image message so it sorts
						// after the picture in the conversation.
						NotificationCompat.MessagingStyle.Message textMessage = new NotificationCompat.MessagingStyle.Message(message, System.currentTimeMillis() + 100L, (Person) null);
						NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(person);
						if (bigPicture != null) messagingStyle.addMessage(imageMessage);
						messagingStyle.addMessage(textMessage);
						builder.setStyle(messagingStyle);
					} else {
						builder = NotificationBuilder.getInstance().buildCollapsedNotification(context, bundle, bigPicture, hasThumbnail);
					}
				} else if ("F".equals(pushType)) {
					// Styles "F" and "Y" pass false as the fourth argument of their builders and
					// do not check hasBigPicture here.
					builder = NotificationBuilder.getInstance().buildFullImageNotification(context, bundle, bigPicture, false, hasThumbnail);
				} else if ("Y".equals(pushType)) {
					builder = NotificationBuilder.getInstance().buildYoutubeNotification(context, bundle, bigPicture, false, hasThumbnail);
				} else {
					if (hasBigPicture) {
						builder = NotificationBuilder.getInstance().buildCollapsedNotification(context, bundle, bigPicture, hasThumbnail);
					} else {
						builder = NotificationBuilder.getInstance().buildBigTextNotification(context, bundle, hasThumbnail);
					}
				}
				// Style "M" on O and above leaves builder null because notification is already
				// built, so the null check keeps that notification.
				if (builder != null) notification = builder.build();
			} else {
				// No style extra: choose between the picture layout and big text using the same
				// rule as the unknown-style branch.
				if (hasBigPicture) {
					builder = NotificationBuilder.getInstance().buildCollapsedNotification(context, bundle, bigPicture, hasThumbnail);
				} else {
					builder = NotificationBuilder.getInstance().buildBigTextNotification(context, bundle, hasThumbnail);
				}
				notification = builder.build();
			}
		}

		postNotification(context, bundle, notification);
	}

	/**
	 * {@link #setBadgeCount}로 intent를 전송한다.
	 * @param isClear true를 설정하시면 이전 노티 정보는 삭제된다.
	 */
	public final void resetBadge(Context context, boolean isClear) {
		// Cancelling everything also removes the summary and any service-driven notifications
		// posted by this app.
		if (isClear) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		}

		setBadgeCount(context, 0);

	}

	/**
	 * Decrements the stored count and never goes below zero: a stored 0 stays 0. Nothing changes
	 * unless automatic badge updates are enabled.
	 */
	public final void decreaseBadgeCount(Context context) {
		if (NotificationHelper.isLauncherBadgeAutoUpdate(context)) {
			int count = preferences.getInt("pref_badge_count", 0);
			if (count > 0) {
				count -= 1;
			} else {
				count = 0;
			}

			setBadgeCount(context, count);
		}
	}

	/**
	 * Adds one to the stored count when automatic badge updates are enabled. On O and above
	 * setBadgeCount stores 0, so the next increment again starts from 0.
	 */
	public final void increaseBadgeCount(Context context) {
		if (NotificationHelper.isLauncherBadgeAutoUpdate(context)) {
			int count = preferences.getInt("pref_badge_count", 0) + 1;
			setBadgeCount(context, count);
		}

	}
	
	/**
	 * Final step of the chain. When notifications are not stackable, everything is cancelled and
	 * the badge zeroed before posting, so only the newest notification remains. Then the summary
	 * is refreshed and the badge incremented.
	 */
	public final void postNotification(Context context, Bundle bundle, Notification notification) {
		int notificationId = 0;

		if (bundle != null) {
			// The bundle carries the time-derived id set in onReceive, so successive pushes
			// normally get different ids and do not replace each other.
			notificationId = bundle.getInt("notificationId");
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean isStackable = NotificationHelper.isStackable(context);
		if(!isStackable) {
			resetBadge(context, true);
		}
		notificationManager.notify(notificationId, notification);
		updateSummaryNotification(context, false);
		increaseBadgeCount(context);
	}

	public final void setBadgeCount(Context context, int count) {
		// Does nothing unless launcher badges are enabled, so resetBadge and the increase and
		// decrease methods have no effect either when the setting is off.
		if (!NotificationHelper.isLauncherBadgeEnabled(context)) return;
		// On O and above the stored and broadcast count is always 0. For example, on API 25 a
		// count of 3 is stored and sent, while on API 26 the same call stores and sends 0.
		count = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 0 : count;
		preferences.putInt("pref_badge_count", count);

		// The launcher component identifies which icon the badge belongs to. Without a launch
		// intent the count is stored but no broadcast is sent.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

		if (launchIntent != null) {
			ComponentName componentName = launchIntent.getComponent();
			Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
			intent.putExtra("badge_count_package_name", componentName.getPackageName());
			intent.putExtra("badge_count_class_name", componentName.getClassName());
			intent.putExtra("badge_count", count);
			TmsLog.debug("badge : " + count + " package : " + componentName.getPackageName() + " class : " + componentName.getClassName());
			context.sendBroadcast(new Intent(intent));
		}
	}
}
