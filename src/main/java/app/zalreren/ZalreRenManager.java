/*
 * Runs the ZalreRen request and applies its result. requestZalreRen clears launcher badges, wipes
 * the message database when the customer changed, makes sure a device uuid is stored, and then
 * starts a TokenRequestTask with a ZalreRenListener that wraps the caller's callback.
 * persistZalreRenResponse takes a successful response and copies its ids, key and flags into
 * TmsUtils values. It stops MqttService when the license, halt or protocol flags call for it,
 * triggers the read-list resend, posts stored clicks, and may finish with uploadDailyLog.
 * buildDeviceInfo assembles the device and app fields as a JSONObject. All methods share the
 * context, ApiClient, database and prefs captured by the constructor.
 */
package app.zalreren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tms.sdk.api.request.ReadMsgResendScheduler;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.dialog.TmsManager;
import app.dialog.TmsUtils;
import app.mqtt.service.MqttService;
import app.notification.animation.TokenRequestTask;
import app.push.notification.AppPrefs;
import app.push.notification.NotificationHelper;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;
import app.push.sdk.common.security.CryptoUtils;

public class ZalreRenManager {
    public MessageDatabase database;
    public Context context;
    public ApiClient sdk;
    /**
     * Taken from the ApiClient's prefs; ClickListClearer writes the emptied click_list through it.
     */
    public AppPrefs storage;
    public ZalreRenManager(Context context) {
        sdk = ApiClient.getInstance(context);
        this.context = context;
        database = sdk.database;
        storage = sdk.prefs;
    }
    /**
     * Returns null if any put fails with JSONException. Fields whose own lookup fails fall back to
     * defaults instead: appVer becomes "unknown", and osVer, naCode and langCode become empty
     * strings.
     */
    public JSONObject buildDeviceInfo() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("appKey", NotificationHelper.getAppKey(context));
            params.put("uuid",  TmsUtils.getValue(context, "uuid"));
            String thisRegistrationId = TmsUtils.getValue(context, "registration_id");
            // An empty or missing registration id is sent as "noToken".
            if (TextUtils.isEmpty(thisRegistrationId)) thisRegistrationId = "noToken";
            if (TextUtils.isEmpty(thisRegistrationId) == false) {
                params.put("pushToken", thisRegistrationId);
            } else {
                params.put("pushToken", "noToken");
            }
            String versionName = "unknown";
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).versionName;
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
            params.put("appVer",  versionName);
            params.put("custId", NotificationHelper.getCustId(context));
            params.put("sdkVer", "3.8.59");
            params.put("os", "A");
            String reVersion = "";
            try {
                Build.VERSION versionObject = new Build.VERSION();
                reVersion = Build.VERSION.RELEASE;
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("osVer",  reVersion);
            params.put("device", Build.MODEL);
            params.put("sessCnt", "1");
            String countryCode = "";
            try{
                countryCode = TmsUtils.getLocale(context).getCountry();//country code
            }catch(Exception e){
                e.printStackTrace();
            }
            params.put("naCode", countryCode);
            String languageCode = "";
            try{
                languageCode = TmsUtils.getLocale(context).getLanguage();//language code
            }catch(Exception e){
                e.printStackTrace();
            }
            params.put("langCode", languageCode);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }
    /**
     * Everything up to the TokenRequestTask runs synchronously. The task is started last, with a
     * ZalreRenListener holding this manager and the callback; the callback itself is not called
     * here.
     */
    public void requestZalreRen(ApiClient.ResponseCallback callback) {
        if (NotificationHelper.isLauncherBadgeEnabled(context)) {
            String launcherBadgeSetting = TmsUtils.getValue(context, "launcher_badge_auto_clear_enabled");
            // A missing setting counts as enabled. Badges are cleared unless the value is set to
            // something other than "Y", such as "N".
            if (TextUtils.isEmpty(launcherBadgeSetting) || "Y".equals(launcherBadgeSetting)) {
                TmsManager.getInstance(context).sendBadgeBroadcast(false);
            }
        }
        // A current customer id that differs from the saved logined_cust_id deletes every stored
        // message before the request. For example, a saved "A" and a current "B" wipe the
        // database.
        if (!NotificationHelper.getCustId(context).equals(TmsUtils.getValue(context, "logined_cust_id"))) {
            TmsLog.info("ZalreRen:new user");
            database.deleteAll();
        }
        {
            boolean isUuidCreated = false;
            String newUuid = "";
            String strOldUUID = TmsUtils.getValue(context, "uuid");
            // A stored uuid longer than one character after trimming is kept. Anything shorter,
            // such as an empty value, is regenerated.
            if (strOldUUID.trim().length() > 1) {
                TmsLog.info("strOldUUID is exists, strOldUUID : " + strOldUUID);
            } else {
                UUID uuid;
                String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                StringBuilder sb = new StringBuilder();

                try {
                    // This one ANDROID_ID value is not used as a seed; the uuid then comes from
                    // TmsUtils.getDeviceUuid instead.
                    if ("9774d56d682e549c".equals(androidID)) {
                        TmsLog.warn("Not Support Devices Create androidID");
                        newUuid = TmsUtils.getDeviceUuid(context);
                    } else {
                        // nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same
                        // ANDROID_ID yields the same uuid each time.
                        uuid = UUID.nameUUIDFromBytes(androidID.getBytes("utf8"));
                        if (uuid != null) {
                            // Pads the UUID string with '0' characters up to a length of 36.
                            int remaining = 36 - uuid.toString().length();
                            sb.append(uuid.toString());

                            for (int i = 0; i < remaining; i++) {
                                sb.append("0");
                            }

                            newUuid = sb.toString();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.getStackTrace();
                }

                // The uuid is saved only when it differs from the old value. isUuidCreated then
                // makes the log line below read "Created" instead of "Exists".
                if (!strOldUUID.equals(newUuid)) {
                    TmsLog.info("ChangeNewUUID : " + newUuid);
                    TmsUtils.putValue(context, "uuid", newUuid);
                    isUuidCreated = true;
                }
            }

            String finalMessage = "Device Cert request get UUID : ";
            if (isUuidCreated) {
                finalMessage = finalMessage + "Created";
            } else {
                finalMessage = finalMessage + "Exists";
            }

            TmsLog.info(finalMessage);
        }
        new TokenRequestTask(context,
                NotificationHelper.getGcmProjectId(context),
                new ZalreRenListener(this, callback)).execute();
    }
    /**
     * Expects a successful response. Each required key read with getString throws JSONException
     * when absent, and the catch at the end then skips every later step. For example, a missing
     * collectApiLogFlag leaves noti_flag, the click upload and the daily log untouched. Only
     * license and sdkHalt are optional, guarded with has().
     */
    protected void persistZalreRenResponse(JSONObject result) {
        try {
            TmsUtils.putValue(context, "app_user_id", result.getString("appUserId"));
            // enc_key stores the result of CryptoUtils.decrypt, not the raw encKey from the
            // response.
            TmsUtils.putValue(context, "enc_key", CryptoUtils.decrypt(result.getString("encKey"), NotificationHelper.decodeName()));
            if (result.has("license")) {
                TmsUtils.putValue(context, "license_flag", result.getString("license"));
                // The license flag is read back after being stored; a value of "E" or "P" stops
                // MqttService, and any other value leaves it running.
                if ("E".equals(NotificationHelper.getLicenseFlag(context))
                        || "P".equals(NotificationHelper.getLicenseFlag(context))
                ) {
                    Intent intentLicense = new Intent(context, MqttService.class);
                    context.stopService(intentLicense);
                }
            }
            if (result.has("sdkHalt")) {
                TmsUtils.putValue(context, "sdk_lock_flag", result.getString("sdkHalt"));
                // An sdkHalt of "Y" stops MqttService, just as the license check does.
                if ("Y".equals(TmsUtils.getValue(context, "sdk_lock_flag"))) {
                    Intent intentLicense = new Intent(context, MqttService.class);
                    context.stopService(intentLicense);
                }
            }
            String mqttLogCollect = result.getString("collectApiLogFlag");
            TmsUtils.putValue(context, "api_log_flag", mqttLogCollect);
            String privateCollect = result.getString("collectPrivateLogFlag");
            TmsUtils.putValue(context, "private_log_flag", privateCollect);
            // Only a non-empty customer id is saved. requestZalreRen compares against this value
            // to decide whether to wipe the database.
            if (StringUtils.isEmpty(NotificationHelper.getCustId(context)) == false)
                TmsUtils.putValue(context, "logined_cust_id", NotificationHelper.getCustId(context));
            String notiFlag    = result.getString("notiFlag");
            String marketFlag  = result.getString("mktFlag");
            TmsUtils.putValue(context, "noti_flag", notiFlag);
            TmsUtils.putValue(context, "mkt_flag", marketFlag);
            // Broadcasts to ReadMsgResendScheduler with this action only when the read list is
            // non-empty.
            if (NotificationHelper.getReadList(context).length() > 0) {
                Intent intent = new Intent(context, ReadMsgResendScheduler.class);
                intent.setAction("ACTION_RESEND_START_FROM_ZALREREN");
                context.sendBroadcast(intent);
            }
            // The click list comes from the "pref_tms" preferences, opened in multi-process mode.
            SharedPreferences clickPrefs = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = clickPrefs.edit();
            JSONArray clickArray;
            String jsonClickList = "";

            try {
                jsonClickList = clickPrefs.getString("click_list", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Empty or malformed JSON, such as the default "", makes the JSONArray constructor
            // throw; it is replaced by an empty array, so nothing is sent.
            try {
                clickArray = new JSONArray(jsonClickList);
            } catch (Exception ex) {
                clickArray = new JSONArray();
            }

            // Stored clicks go to clickMsg.m as {"clicks": [...]}. DelegatingCallback forwards the
            // result to ClickListClearer, which empties click_list only on code "000"; a failed
            // send leaves the list in place.
            if (clickArray.length() > 0) {
                SdkRef refClick = new SdkRef(context);
                ClickListClearer clickClearer = new ClickListClearer(this);
                {
                    try {
                        ApiClient rdClick = refClick.sdk;
                        JSONObject rdClickParams = new JSONObject();
                        try {
                            rdClickParams.put("clicks", clickArray);
                        } catch (Exception subEx) {
                            subEx.printStackTrace();
                            rdClickParams = null;
                        }
                        rdClick.request("clickMsg.m", rdClickParams, new DelegatingCallback(refClick, clickClearer));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                TmsLog.info("clickArray is null");
            }
            // This block runs only when the MQTT flag is "Y". privateFlag is then required, and
            // its absence aborts the rest, including the daily log.
            if ("Y".equals(NotificationHelper.getMqttFlag(context))) {
                String strPrivateFlag = result.getString("privateFlag");
                TmsUtils.putValue(context, "private_flag", strPrivateFlag);
                if ("Y".equals(strPrivateFlag)) {
                    String strPrivateProtocol = result.getString("privateProtocol");
                    try {
                        URI uriMQTT = new URI(NotificationHelper.getMqttServerUrl(context));
                        String strCompareProtocol = "";
                        if ("T".equals(strPrivateProtocol)) {
                            strCompareProtocol = strPrivateProtocol.toLowerCase() + "cp";
                        } else if ("S".equals(strPrivateProtocol)) {
                            strCompareProtocol = strPrivateProtocol.toLowerCase() + "sl";
                        }

                        if (strCompareProtocol.equals(uriMQTT.getScheme())) {
                            TmsUtils.putValue(context, "private_protocol", strPrivateProtocol);
                        } else {
                            // scheme differs from the new protocol: store it and stop the running service
                            TmsUtils.putValue(context, "private_protocol", strPrivateProtocol);
                            Intent mqttIntentStop = new Intent(context, MqttService.class);
                            context.stopService(mqttIntentStop);
                        }
                    } catch (NullPointerException eee){
                        TmsUtils.putValue(context, "private_protocol", strPrivateProtocol);
                    }
                } else {
                    // A privateFlag other than "Y" stops MqttService, and any failure to stop it
                    // is ignored.
                    Intent intentStop = new Intent(context, MqttService.class);
                    try {
                        context.stopService(intentStop);
                    } catch (Exception ee) {
                        //ignore
                    }
                }
            }
            // The upload is skipped only when both flags are "N". For example, api_log_flag "N"
            // with private_log_flag "Y" still uploads.
            boolean isDailyLogDisabled = ("N".equals(TmsUtils.getValue(context, "api_log_flag"))
                    && "N".equals(TmsUtils.getValue(context, "private_log_flag")));
            if (!isDailyLogDisabled) {
                uploadDailyLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends collectLog.m for the date stored in "yesterday" unless oneday_log is "Y". The upload
     * is attempted on every call until that flag is set.
     */
    public final void uploadDailyLog() {
        String yesterday = TmsUtils.getValue(context, "yesterday");
        String today = TmsUtils.currentDateSeoul();
        boolean diffDay = false;
        try {
            // A throwing comparison counts as the same day and leaves oneday_log unchanged.
            diffDay = TmsUtils.isAfterDate(yesterday, today);
        } catch(Exception e) {
            diffDay = false;
        }
        // A new day sets oneday_log to "N"; LogCleanupCallback sets "Y" once the upload is accepted.
        if(diffDay) {
            TmsUtils.putValue(context, "oneday_log", "N");
        }
        // Unset or any value other than "Y" lets the upload run.
        if(!"Y".equals(TmsUtils.getValue(context, "oneday_log"))) {
            // With no stored date, today's Seoul date is saved and passed to collectLogs.
            if(yesterday.equals("")) {
                yesterday = TmsUtils.currentDateSeoul();
                TmsUtils.putValue(context, "yesterday", yesterday);
            }
            try {
                LogCollector collector = new LogCollector(context);
                JSONObject logReq2 = collector.collectLogs(yesterday);
                // When collectLogs returns null, no request is sent and oneday_log stays as it
                // was.
                if(logReq2 != null) {
                    collector.manager.request("collectLog.m", logReq2, new LogCleanupCallback(collector, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
