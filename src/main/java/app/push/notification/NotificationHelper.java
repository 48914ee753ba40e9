/*
 * Reads push-notification settings, most of them Y/N flags where a value from TmsUtils.getValue
 * wins and ConfigUtils.getValue is consulted only when that value is null or empty, with a
 * per-method default when both are empty. It also keeps a JSON array of read notifications in the
 * pref_tms shared preferences and caches a large-icon bitmap under the app cache directory. It
 * builds small JSON and Bundle payloads, checks the manifest for broadcast receivers, and rebuilds
 * a name from the encodedKey bytes through the CharMap tables. Every member is static, and the
 * only state lies in encodedKey, the preferences and the cache files.
 */
package app.push.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dialog.TmsUtils;
import app.push.tms.common.codec.CharMap;

@SuppressWarnings("JavaDoc")
public class NotificationHelper {

    /**
     * 읽음 처리된 알림 목록을 리턴
     */
    public static JSONArray getReadList(Context context) {
        // The list is kept as a JSON array string under read_list, and callers always get an array
        // back, never null.
        SharedPreferences mPref = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = mPref.edit();

        JSONArray jArray;
        String tempReadList = "";
        try {
            tempReadList = mPref.getString("read_list", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An absent key yields "", which fails to parse, as does any malformed text, including the
        // "" written by clearReadList; all of these fall through to a new empty array instead of
        // an error.
        try {
            jArray = new JSONArray(tempReadList);
        } catch (Exception e) {
            jArray = new JSONArray();
        }
        return jArray;
    }

    /**
     * 알림 읽기 상태 초기화
     */
    public static void clearReadList(Context context) {
        SharedPreferences mPref = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = mPref.edit();

        try {
            // Writing an empty string instead of removing the key is enough, because getReadList
            // treats unparseable text as an empty list.
            edit.putString("read_list", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the cleared list is persisted before the method returns.
        edit.commit();
    }

    /**
     * 단말 인증 상태 저장
     */
    public static void setZalreRenStatus(Context context, String result) {
        // Stores result unchanged under pref_zalreren_status in pref_tms; the synchronous commit
        // below persists it before returning.
        SharedPreferences mPref = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = mPref.edit();

        try {
            edit.putString("pref_zalreren_status", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        edit.commit();
    }

    /**
     * Returns app_key from TmsUtils, or from ConfigUtils when that is null or empty; any exception
     * from either lookup yields "".
     */
    public static String getAppKey(Context context) {
        try {
            String appKey = TmsUtils.getValue(context, "app_key");

            if (TextUtils.isEmpty(appKey)) {
                appKey = ConfigUtils.getValue(context, "app_key");
            }

            return appKey;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCustId(Context context) {
        return TmsUtils.getValue(context, "cust_id");
    }

    public static String getAppUserId(Context context) {
        return TmsUtils.getValue(context, "app_user_id");
    }

    /**
     * Trace: a stored "N" gives false; an empty stored value with ConfigUtils "Y" gives true, with
     * "X" gives false, and with ConfigUtils also empty gives true, so the flag defaults to on.
     */
    public static boolean isScreenWakeup(Context context) {

        String wakeup;

        wakeup = TmsUtils.getValue(context, "screen_wakeup_flag");
        if (!TextUtils.isEmpty(wakeup)) {
            if ("Y".equals(wakeup)) {
                return true;
            } else {
                return false;
            }
        } else {
            wakeup = ConfigUtils.getValue(context, "screen_wakeup_flag");
            if (!TextUtils.isEmpty(wakeup) && "Y".equals(wakeup)) {
                return true;
            } else if (!TextUtils.isEmpty(wakeup)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same precedence and default-on rule as isScreenWakeup, applied to noti_group_flag.
     */
    public static boolean isNotiGroup(Context context) {

        String group;

        group = TmsUtils.getValue(context, "noti_group_flag");
        if (!TextUtils.isEmpty(group)) {
            if ("Y".equals(group)) {
                return true;
            } else {
                return false;
            }
        } else {
            group = ConfigUtils.getValue(context, "noti_group_flag");
            if (!TextUtils.isEmpty(group) && "Y".equals(group)) {
                return true;
            } else if (!TextUtils.isEmpty(group)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * TmsUtils is read under notification_stackable, but the ConfigUtils fallback reads
     * noti_group_flag, so with no stackable value stored the result follows the group setting, and
     * is true when that is empty too.
     */
    public static boolean isStackable(Context context){
        String notiStackable;

        notiStackable = TmsUtils.getValue(context,"notification_stackable");
        if (!TextUtils.isEmpty(notiStackable)){
            if ("Y".equals(notiStackable)){
                return true;
            }else {
                return  false;
            }
        }else {
            notiStackable = ConfigUtils.getValue(context, "noti_group_flag");
            if (!TextUtils.isEmpty(notiStackable) && "Y".equals(notiStackable)){
                return  true;
            }else if (!TextUtils.isEmpty(notiStackable)){
                return false;
            }else {
                return true;
            }
        }
    }

    /**
     * Unlike the flags above this defaults to off: only an explicit "Y" from TmsUtils, or from
     * ConfigUtils when TmsUtils is empty, enables it; "N", any other text and empty all give
     * false.
     */
    public static boolean isBadgeEnabled(Context context) {
        String badge;

        badge = TmsUtils.getValue(context, "noti_o_badge");

        if (!TextUtils.isEmpty(badge)) {
            if ("Y".equals(badge)) {
                return true;
            } else {
                return false;
            }
        } else {
            badge = ConfigUtils.getValue(context, "noti_o_badge");
            if (!TextUtils.isEmpty(badge) && "Y".equals(badge)) {
                return true;
            } else if (!TextUtils.isEmpty(badge) && "N".equals(badge)) {
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Only TmsUtils is consulted; anything other than "Y", including no value, gives false.
     */
    public static boolean isLauncherBadgeEnabled(Context context) {
        String badge = TmsUtils.getValue(context, "launcher_badge_enabled");
        if (!TextUtils.isEmpty(badge)) {
            return "Y".equals(badge);
        } else {
            return false;
        }
    }

    /**
     * Same rule as isLauncherBadgeEnabled, with no ConfigUtils fallback.
     */
    public static boolean isLauncherBadgeAutoUpdate(Context context) {
        String badge = TmsUtils.getValue(context, "launcher_badge_auto_update_enabled");
        if (!TextUtils.isEmpty(badge)) {
            return "Y".equals(badge);
        } else {
            return false;
        }
    }

    /**
     * Falls back to the label from getAppLabel when no channel name is stored, so the name is not
     * left empty.
     */
    public static String getChannelName(Context context){
        String channelName;
        channelName = TmsUtils.getValue(context, "notification_channel_name");

        if (!TextUtils.isEmpty(channelName)){
            return channelName;
        }else {
            return getAppLabel(context);
        }
    }

    public static String getChannelDescription(Context context){
        String channelDes;
        channelDes = TmsUtils.getValue(context, "notification_channel_description");

        return channelDes;

    }

    /**
     * Defaults to false: null, empty or any text but "Y" turns thumbnails off.
     */
    public static boolean isShowThumbnail(Context context){
        String show_thumbnail = TmsUtils.getValue(context, "notification_show_thumbnail");
        return "Y".equals(show_thumbnail);
    }

    /**
     * Defaults to true when nothing is stored; a stored value other than "Y" turns it off.
     */
    public static boolean isShowLargeIconWhenExpanded(Context context){
        String show_largeicon_when_expanded = TmsUtils.getValue(context, "notification_show_large_icon_when_expanded");
        if (!TextUtils.isEmpty(show_largeicon_when_expanded)) {
            return "Y".equals(show_largeicon_when_expanded);
        }else {
            return true;
        }
    }

    /**
     * Manifest meta-data takes precedence; when the key is missing the unboxing cast throws, which
     * is caught and leaves 0, and a meta-data value of 0 also falls through. Example: no meta-data
     * and a stored "5" gives 5; neither gives 0. parseInt sits outside the try, so stored
     * non-numeric text propagates NumberFormatException to the caller.
     */
    public static int getLargeIconSetting(Context context) {

        int largeIcon = 0;
        try {
            largeIcon = (int) context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("TMS_SET_LARGE_ICON");
        } catch (Exception ignored) {
        }
        if (largeIcon == 0) {
            String value = TmsUtils.getValue(context, "TMS_SET_LARGE_ICON");
            if (!TextUtils.isEmpty(value)) {
                largeIcon = Integer.parseInt(value);
            }
        }
        return largeIcon;
    }

    /**
     * Same lookup order and failure behaviour as getLargeIconSetting, applied to
     * TMS_SET_NOTI_SOUND.
     */
    public static int getNotiSoundSetting(Context context) {

        int sound = 0;
        try {
            sound = (int) context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("TMS_SET_NOTI_SOUND");
        } catch (Exception ignored) {
        }
        if (sound == 0) {
            String value = TmsUtils.getValue(context, "TMS_SET_NOTI_SOUND");
            if (!TextUtils.isEmpty(value)) {
                sound = Integer.parseInt(value);
            }
        }
        return sound;
    }

    /**
     * Here the stored value wins unless it is null, so a stored empty string is returned as is;
     * only null triggers the meta-data lookup, whose empty result is turned into null. "" is
     * returned only when the package lookup fails.
     */
    public static String getNotiContent(Context context) {

        String content = null;
        try {
            content = TmsUtils.getValue(context, "TMS_NOTI_CONTENT");

            if (content == null) {

                content = (String) context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("TMS_NOTI_CONTENT");

                if (TextUtils.isEmpty(content)) {
                    content = null;
                }

            }

            return content;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

    }

    /*
     *  인코딩된 키의 각 문자를 CharMap 매핑 테이블로 복원
     */
    public static String decodeName() {
        // The encodedKey bytes become a String in the platform default charset, and each character
        // is looked up as a one-character string in CharMap.ENCODED_CHARS.
        final String defValue = new String(encodedKey);
        String name = null;
        try {
            char[] intValues = defValue.toCharArray();
            ArrayList<Integer> basics = new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();

            for (int i = 0; i < defValue.toCharArray().length; i++) {
                String str = String.valueOf(intValues[i]);
                list.add(str);
            }

            // Linear search per character: the first equal entry wins, and its CharMap.CODES value
            // is kept, or -1 when nothing matches.
            for (int i = 0; i < list.size(); i++) {
                int returnInt = -1;
                for (int j = 0; j < CharMap.ENCODED_CHARS.length; j++) {
                    if (CharMap.ENCODED_CHARS[j].equals(list.get(i))) {
                        returnInt = CharMap.CODES[j];
                        break;
                    }
                }

                basics.add(returnInt);
            }

            // Each code is turned back into text by decodeCharacter; a null from it is appended as
            // the four letters null. The method returns null only when some step throws.
            StringBuilder sb = new StringBuilder();
            for (int i : basics) {
                sb.append(decodeCharacter(i));
            }

            return sb.toString();
        } catch (Exception ignored) {
        }
        return name;
    }

    /**
     * If the package lookup throws anything, ai stays null and the package name is returned
     * instead of the label, so getChannelName still gets a non-empty name.
     */
    public static String getAppLabel(Context con) {
        PackageManager pm = con.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(con.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        } catch (final Throwable t) {
            ai = null;
        }
        final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : con.getPackageName());

        return applicationName;
    }

    /**
     * 큰글자 형식 알림관련 설정값 체크
     *
     * @param context Context
     * @return 큰글자 표시유무
     */
    public static boolean isBigTextMode(Context context) {
        String flag;

        // Default off: only "Y" from TmsUtils, or from ConfigUtils when TmsUtils is empty, turns
        // big-text mode on.
        flag = TmsUtils.getValue(context, "big_text_mode");
        if (!TextUtils.isEmpty(flag)) {
            if ("Y".equals(flag)) {
                return true;
            } else {
                return false;
            }
        } else {
            flag = ConfigUtils.getValue(context, "big_text_mode");
            if (!TextUtils.isEmpty(flag) && "Y".equals(flag)) {
                return true;
            } else if (!TextUtils.isEmpty(flag) && "N".equals(flag)) {
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Copies every top-level key as a string; on Android getString coerces numbers and booleans to
     * text, and nested objects or arrays become JSON text. An exception stops the loop and the
     * partly filled bundle is still returned, so a null json gives an empty Bundle, not null.
     */
    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, json.getString(key));
            }
        } catch (Exception e) {
            TmsLog.error(e.toString());
        }
        return bundle;
    }

    /**
     * Returns msgId plus the current Seoul date-time under workday, or null if building the object
     * throws, so callers must check for null.
     */
    public static JSONObject buildMessageJson(String msgId) {
        JSONObject json = null;

        try {

            json = new JSONObject();

            // 메시지 아이디
            json.put("msgId", msgId);

            // 현재 일시
            json.put("workday", TmsUtils.currentDateTimeSeoul());

        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }

    /**
     * Scans the receivers declared for this package for one whose class name equals
     * clazz.getName(); a NameNotFoundException yields false.
     */
    public static boolean hasReceiverClass(Context context, Class clazz) {
        boolean hasClazz = false;

        PackageManager pm = context.getPackageManager();

        try {
            ActivityInfo[] receivers = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;

            for (int i = 0; i < receivers.length; i++) {
                if (clazz.getName().equals(receivers[i].name)) {
                    hasClazz = true;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return hasClazz;
    }

    /**
     * Same scan as hasReceiverClass, but compared against the given string, which must equal the
     * receiver's full class name.
     */
    public static boolean hasReceiverNamed(Context context, String name) {
        boolean hasReceiver = false;

        PackageManager pm = context.getPackageManager();

        try {
            ActivityInfo[] receivers = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;

            for (int i = 0; i < receivers.length; i++) {
                if (name.equals(receivers[i].name)) {
                    hasReceiver = true;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return hasReceiver;
    }

    /**
     * Returns the stored mqtt_flag, else the ConfigUtils value, else "N"; an exception also yields
     * "N", so the result is never null or empty.
     */
    public static String getMqttFlag(Context context) {
        String flag;
        try {
            flag = TmsUtils.getValue(context, "mqtt_flag");

            if (!TextUtils.isEmpty(flag)) {
                return flag;

            } else {
                flag = ConfigUtils.getValue(context, "mqtt_flag");

                if (!TextUtils.isEmpty(flag)) {
                    return flag;
                } else {
                    return "N";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "N";
        }
    }

    public static String getLicenseFlag(Context context) {
        String license = TmsUtils.getValue(context, "license_flag");
        return license;
    }

    /**
     * Unlike getMqttFlag there is no default: the ConfigUtils value is returned as is, even when
     * empty or null.
     */
    public static String getGcmProjectId(Context context) {
        String senderId = TmsUtils.getValue(context, "gcm_project_id");
        if (!TextUtils.isEmpty(senderId)) {
            return senderId;
        } else {
            return ConfigUtils.getValue(context, "gcm_project_id");
        }
    }

    /**
     * Input to decodeName; each byte is read as one character and must appear in
     * CharMap.ENCODED_CHARS to decode to anything but -1.
     */
    public static byte[] encodedKey = {72, 118, 45, 109, 95, 117, 95, 115, 95, 111, 95, 110, 95, 114, 95, 100};

    /**
     * Reverse lookup in CharMap.CODES returning the DECODED_CHARS entry at the same index, or null
     * when no code matches, so both arrays must be index-aligned.
     */
    private static String decodeCharacter(int i) {
        String str = null;
        try {
            for (int j = 0; j < CharMap.CODES.length; j++) {
                if (CharMap.CODES[j] == i) {
                    str = CharMap.DECODED_CHARS[j];
                    break;
                }
            }
        } catch (Exception ignored) {
        }

        return str;
    }

    /**
     * Writes the bitmap as PNG to image/largeIcon.png in the cache directory, creating the folder
     * when needed; passing null deletes that file instead. Errors are only printed, so a failed
     * write can leave a partial or stale file.
     */
    public static void saveLargeIcon(Context context, Bitmap largeIcon) {
        File file = new File(context.getCacheDir(), "image");
        File imageFile = new File(context.getCacheDir(), "image/largeIcon.png");

        if (largeIcon != null) {
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // 비트맵 형태를 열 수 있도록, ByteArrayOutputStream으로 변환
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            largeIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // 파일 생성
            FileOutputStream fos = null;
            // The stream is closed inside the try and again in finally; the second close covers
            // the case where write or flush throws.
            try {
                fos = new FileOutputStream(imageFile);
                fos.write(byteArray);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        } else {
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }

    }

    /**
     * Reads image/thumbnail.png from the same folder, a different file from the one saveLargeIcon
     * writes; returns null when the folder or file is absent or decoding fails.
     */
    public static Bitmap loadThumbnail(Context context) {
        File file = new File(context.getCacheDir(), "image");
        File imageFile = new File(context.getCacheDir(), "image/thumbnail.png");

        Bitmap thumbnail = null;
        try {
            if (file.exists() && file.isDirectory()) {
                if (imageFile.exists()) {
                    thumbnail = BitmapFactory.decodeFile(imageFile.getPath());
                }
            }
        } catch (Exception e) {
            thumbnail = null;
        }
        return thumbnail;
    }

    /**
     * private_protocol "S" selects the SSL address, and any other value, including none, selects
     * TCP. The stored keys are mqtt_server_ssl_url and mqtt_server_tcp_url, while ConfigUtils uses
     * mqtt_server_url_ssl and mqtt_server_url_tcp. The ConfigUtils result is returned unchecked,
     * and an exception yields "".
     */
    public static String getMqttServerUrl(Context context) {
        String mqttServerUrl = "";
        try {
            String flag = TmsUtils.getValue(context, "private_protocol");
            if ("S".equals(flag)) {
                mqttServerUrl = TmsUtils.getValue(context, "mqtt_server_ssl_url");
                if (!TextUtils.isEmpty(mqttServerUrl)) {
                    return mqttServerUrl;
                } else {
                    mqttServerUrl = ConfigUtils.getValue(context, "mqtt_server_url_ssl");
                    return mqttServerUrl;
                }
            } else {
                mqttServerUrl = TmsUtils.getValue(context, "mqtt_server_tcp_url");
                if (!TextUtils.isEmpty(mqttServerUrl)) {
                    return mqttServerUrl;
                }else {
                    mqttServerUrl = ConfigUtils.getValue(context, "mqtt_server_url_tcp");
                    return mqttServerUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mqttServerUrl = "";
        }
        return mqttServerUrl;
    }
}
