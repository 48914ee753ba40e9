/*
 * Keeps one shared manager over the app's message database and a store of string settings.
 * getInstance creates the manager on its first call and replaces the static context on every call.
 * It also starts a TokenRequestTask whenever no registration id is stored. The apply*Config
 * methods copy caller-chosen options into the settings store as "Y"/"N" flags, numbers rendered as
 * strings, or receiver class names, via TmsUtils.putValue. getMessages and getUnreadCount read
 * TBL_MSG and leave out deleted rows and the 999999 message group.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.tms.sdk.push.PushReceiver;

import java.io.Serializable;
import java.util.ArrayList;

import app.database.MessageDatabase;
import app.notification.animation.TokenRequestTask;
import app.push.message.PushMessage;
import app.push.notification.DialogConfig;
import app.push.notification.NotificationConfig;
import app.push.notification.NotificationHelper;
import app.push.notification.PopupConfig;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;

public class TmsManager implements Serializable {

    /**
     * Instance methods read this static field instead of a per-instance context, so they act on
     * whatever context the latest getInstance call passed in.
     */
    private static Context context = null;
    private static TmsManager instanceTms = null;
    private static final long serialVersionUID = 1L;
    private PopupManager instanceTmsPopup = null;
    private MessageDatabase mDB = null;

    /**
     * Only getInstance calls this. initOption uses the constructor argument because the static
     * context is assigned only after construction.
     */
    private TmsManager(Context context) {
        mDB = MessageDatabase.getInstance(context);
        TmsLog.info("Version:3.8.59,UpdateDate:202010141343");
        initOption(context);
    }

    /**
     * Callers must go through here before using instance methods, because this call assigns the
     * context those methods write with.
     */
    public static TmsManager getInstance(Context context) {
        String token = null;
        TmsLog.debug("getInstance:projectId=" + NotificationHelper.getGcmProjectId(context));
        if (instanceTms == null) {
            instanceTms = new TmsManager(context);
        }
        instanceTms.setmContext(context);
        token = TmsUtils.getValue(context, "registration_id");
        // An empty stored id becomes the marker "noToken", so the check below matches both a
        // missing id and a stored marker.
        if (TextUtils.isEmpty(token)) {
            token = "noToken";
        }
        if ((TextUtils.isEmpty(token)) || ("noToken".equals(token))) {
            // Starts a new request on every call that finds no usable token, including repeated
            // calls before one is stored.
            new TokenRequestTask(context, NotificationHelper.getGcmProjectId(context), null).execute(new String[0]);
        }

        return instanceTms;
    }

    public ArrayList<PushMessage> getMessages()
    {
        // CAST sorts ids numerically inside one REG_DATE: ids "9" and "10" come out as 10 then 9,
        // whereas a text sort would put "9" first.
        String query = "SELECT * "
                + " FROM TBL_MSG"
                + " WHERE MSG_GRP_CD!='999999' AND DEL_YN='N' ORDER BY REG_DATE DESC, CAST(USER_MSG_ID AS INTEGER) DESC";

        Cursor c = mDB.query(query, null);

        ArrayList<PushMessage> messages = new ArrayList<>();

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();

        while(!c.isAfterLast()) {
            messages.add(new PushMessage(c));
            c.moveToNext();
        }

        c.close();

        return messages;
    }

    public int getUnreadCount(){

        // COUNT always yields one row; the count stays 0 if reading it throws, because the
        // exception is swallowed.
        String sql = "SELECT COUNT(0) "
                + " FROM TBL_MSG"
                + " WHERE READ_YN='N'"
                + " AND DEL_YN= 'N' AND MSG_GRP_CD!='999999'";

        Cursor c = mDB.query(sql, null);

        int count = 0;

        try {
            if(c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {

        } finally {
            if(c != null && !c.isClosed()) {
                c.close();
            }
        }

        return count;
    }

    /**
     * Sends an explicit broadcast to PushReceiver, using the static context set by getInstance;
     * the boolean goes out as the badge extra.
     */
    public void sendBadgeBroadcast(boolean isSetUp) {
        Intent intent = new Intent(context, PushReceiver.class);
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 4);
        intent.putExtra("pushreceiver.badge.extra", isSetUp);
        context.sendBroadcast(intent);
    }

    /* 배지 설정 */
    public void applyBadgeConfig(final PopupConfig badgeConfig) {

        if(badgeConfig != null) {
            // The badge flag is written only when soundEnabled is true, and its value comes from
            // popupEnabled; a config with soundEnabled false changes nothing.
            if(badgeConfig.soundEnabled) {

                boolean popupEnabled = badgeConfig.popupEnabled;
                TmsUtils.putValue(context, "noti_o_badge", popupEnabled ? "Y" : "N");

            }

        } else {
            TmsLog.info("BadgeConfig cannot be null");
        }

    }

    /* 알림창 설정 */
    public void applyDialogConfig(DialogConfig dialogConfig) {

        // Only fields flagged as set, or holding non-null or non-empty values, are written; the
        // other stored values are left as they are. Receivers are stored as class names.
        if(dialogConfig != null) {

            if(dialogConfig.cancellableSet) {
                boolean isCancellable = dialogConfig.cancellable;
                TmsUtils.putValue(context, "isCancellable", isCancellable ? "Y" : "N");
            }

            if(dialogConfig.shadowSet) {
                boolean hasShadow = dialogConfig.shadow;
                TmsUtils.putValue(context, "hasShadow", hasShadow ? "Y" : "N");
            }

            if(dialogConfig.dimOnOutsideSet) {
                boolean isDimOnOutside = dialogConfig.dimOnOutside;
                TmsUtils.putValue(context, "isDimOnOutside", isDimOnOutside ? "Y" : "N");
            }

            if(dialogConfig.transitionSet) {
                boolean hasTransition = dialogConfig.transition;
                TmsUtils.putValue(context, "hasTransition", hasTransition ? "Y" : "N");
            }

            if(dialogConfig.lockScreenSet) {
                boolean showOnLockScreen = dialogConfig.showOnLockScreen;
                TmsUtils.putValue(context, "showOnLockScreen", showOnLockScreen ? "Y" : "N");
            }

            // The color is stored as a signed decimal string; for example, 0xFF000000 is stored as
            // "-16777216".
            if(dialogConfig.backgroundColorSet) {
                int backgroundColor = dialogConfig.backgroundColor;
                TmsUtils.putValue(context, "backgroundColor", String.valueOf(backgroundColor));
            }

            // Button texts are skipped only when null, so an empty string is stored. Action
            // strings below must also be non-empty to be written.
            String leftButtonText = dialogConfig.leftButtonText;
            if(leftButtonText != null) {
                TmsUtils.putValue(context, "leftButtonText", leftButtonText);
            }

            String rightButtonText = dialogConfig.rightButtonText;
            if(rightButtonText != null) {
                TmsUtils.putValue(context, "rightButtonText", rightButtonText);
            }

            String leftButtonClickListenerAction = dialogConfig.leftButtonClickListenerAction;
            if(!TextUtils.isEmpty(leftButtonClickListenerAction)) {
                TmsUtils.putValue(context, "leftButtonClickListenerAction", leftButtonClickListenerAction);
            }

            // Stored by Class.getName, so a nested receiver class is recorded with a '$'
            // separator, for example "a.B$C".
            Class leftButtonClickListenerReceiver = dialogConfig.leftButtonClickListenerReceiver;
            if(leftButtonClickListenerReceiver != null) {
                TmsUtils.putValue(context, "leftButtonClickListenerReceiver", leftButtonClickListenerReceiver.getName());

            }

            String rightButtonClickListenerAction = dialogConfig.rightButtonClickListenerAction;
            if(!TextUtils.isEmpty(rightButtonClickListenerAction)) {
                TmsUtils.putValue(context, "rightButtonClickListenerAction", rightButtonClickListenerAction);
            }

            Class rightButtonClickListenerReceiver = dialogConfig.rightButtonClickListenerReceiver;
            if(rightButtonClickListenerReceiver != null) {
                TmsUtils.putValue(context, "rightButtonClickListenerReceiver", rightButtonClickListenerReceiver.getName());
            }
        }
    }

    /* 상단 노티바 설정 */
    public void applyNotificationConfig(NotificationConfig notificationConfig) {

        if(notificationConfig != null) {

            if(notificationConfig.bigTextModeSet) {
                boolean isBigTextMode = notificationConfig.bigTextMode;
                TmsUtils.putValue(context, "big_text_mode", isBigTextMode ? "Y" : "N");

            }

            if(notificationConfig.notiGroupSet) {

                boolean grpName = notificationConfig.notiGroup;
                TmsUtils.putValue(context, "noti_group_flag", grpName ? "Y" : "N");
            }

            if(notificationConfig.stackableSet) {

                boolean stackable = notificationConfig.stackable;
                TmsUtils.putValue(context, "notification_stackable", stackable ? "Y" : "N");
            }

            // Unlike the other fields, this is always written: a null content stores "", which
            // replaces any earlier content.
            String notiContent = notificationConfig.notiContent;
            TmsUtils.putValue(context, "TMS_NOTI_CONTENT", notiContent == null ? "" : notiContent);

            if(notificationConfig.vibeSet) {

                boolean isVibe = notificationConfig.vibe;
                TmsUtils.putValue(context, "vibe_flag", isVibe ? "Y" : "N");
            }

            if(notificationConfig.ringSet) {

                boolean isRing = notificationConfig.ring;
                TmsUtils.putValue(context, "ring_flag", isRing ? "Y" : "N");
            }

            if(notificationConfig.screenWakeupSet) {
                boolean screenWakeup = notificationConfig.screenWakeup;
                TmsUtils.putValue(context, "screen_wakeup_flag", screenWakeup ? "Y" : "N");
            }

            if(notificationConfig.iconSet) {

                int icon = notificationConfig.icon;
                TmsUtils.putValue(context, "TMS_SET_ICON", String.valueOf(icon));
            }

            // The stored icon is replaced through the setNotificationLargeIcon overload that
            // matches the type of largeIcon.
            if(notificationConfig.largeIconSet) {

                setNotificationLargeIcon(notificationConfig.largeIcon);
            }

            if(notificationConfig.backIconSet) {

                int backIcon = notificationConfig.backIcon;
                // A back icon of 0 is stored as "", so it clears any earlier value instead of
                // storing "0".
                TmsUtils.putValue(context, "TMS_NOTI_BACK", backIcon == 0 ? "" : String.valueOf(backIcon));
            }

            String receiverAction = notificationConfig.receiverAction;
            if(!TextUtils.isEmpty(receiverAction)) {
                TmsUtils.putValue(context, "noti_receiver_action", receiverAction);
            }

            Class receiverClass = notificationConfig.receiverClass;
            if(receiverClass != null) {
                TmsUtils.putValue(context, "noti_receiver_class", receiverClass.getName());
            }

            String pushReceiverAction = notificationConfig.pushReceiverAction;
            if(!TextUtils.isEmpty(pushReceiverAction)) {
                TmsUtils.putValue(context, "push_receiver_action", pushReceiverAction);
            }

            Class pushReceiverClass = notificationConfig.pushReceiverClass;
            if(pushReceiverClass != null) {
                TmsUtils.putValue(context, "push_receiver_class", pushReceiverClass.getName());
            }


            // the do-not-disturb range is never set here, so this is never stored
            String doNotDisturbTimeFrom = null;
            String doNotDisturbTimeTo = null;

            if(!TextUtils.isEmpty(doNotDisturbTimeFrom) && !TextUtils.isEmpty(doNotDisturbTimeTo)) {
                TmsUtils.putValue(context, "do_not_disturb_time", doNotDisturbTimeFrom + doNotDisturbTimeTo);
            }

        } else {
            TmsLog.info("NotificationConfig cannot be null");
        }

    }

    /**
     * Each key is seeded only when its stored value is empty (getValue yields "" for a missing
     * key), so existing settings survive later constructions. The defaults are ring and vibrate
     * "Y", alert and login state "N", and max_user_msg_id "-1".
     */
    private void initOption(Context context) {

        String noti_sound = TmsUtils.getValue(context, "ring_flag");

        if (StringUtils.isEmpty(noti_sound)) {
            TmsUtils.putValue(context, "ring_flag", "Y");
        }

        noti_sound = TmsUtils.getValue(context, "vibe_flag");

        if (StringUtils.isEmpty(noti_sound)) {
            TmsUtils.putValue(context, "vibe_flag", "Y");
        }

        String alert_flag = TmsUtils.getValue(context, "alert_flag");

        if (StringUtils.isEmpty(alert_flag)) {
            TmsUtils.putValue(context, "alert_flag", "N");
        }

        String logined_state = TmsUtils.getValue(context, "logined_state");

        if (StringUtils.isEmpty(logined_state)) {
            TmsUtils.putValue(context, "logined_state", "N");
        }


        //Get Tbal_Max User_Msg_ID
        String max_user_msg_id = TmsUtils.getValue(context, "max_user_msg_id");

        if (StringUtils.isEmpty(max_user_msg_id)) {
            TmsUtils.putValue(context, "max_user_msg_id", "-1");
        }
    }

    /* do not use below */

    @Deprecated
    private long deleteUserMsgId(String userMsgId)
    {
        return -1L;
    }

    @Deprecated
    private long deleteMsgId(String msgIds)
    {
        return -1L;
    }

    @Deprecated
    private long deleteMsgGrp(String msgGrpCd)
    {
        return -1L;
    }

    /* do not use above */

    private void setToken(String value)
    {
        TmsUtils.putValue(context, "registration_id", value);
    }

    private void setmContext(Context value) {
        context = value;
    }



    /**
     * A value of -1 stores a null bitmap, clearing the large icon. Any other value is decoded as a
     * drawable resource id.
     */
    private void setNotificationLargeIcon(int resrcIcon)
    {
        if (resrcIcon == -1) {
            NotificationHelper.saveLargeIcon(context, null);
        } else {
            // BitmapFactory.decodeResource returns null when the resource cannot be decoded, so a
            // null bitmap is then saved.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resrcIcon);
            NotificationHelper.saveLargeIcon(context, bitmap);
        }
    }

    private void setNotificationLargeIcon(Bitmap bitmap) {

        NotificationHelper.saveLargeIcon(context, bitmap);
    }

}
