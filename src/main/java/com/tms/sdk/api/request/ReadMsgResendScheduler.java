/*
 * Retries delivery of the locally stored read list by sending alarm-driven broadcasts to itself.
 * On a start action, if the retry counter in the "pref_tms" preferences is below five, it replaces
 * any pending alarm with an exact wake-up alarm ten seconds ahead, and that alarm fires the resend
 * action. At five it resets the counter and stops. The resend action raises the counter and posts
 * the read list to "readMsg.m", and a "000" result code resets the counter. Once the read list is
 * empty, no action does anything.
 */
package com.tms.sdk.api.request;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.api2.ApiClient.ResponseCallback;
import app.zalreren.ReadMsgSender;
import app.zalreren.ReadResendCallback;
import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadMsgResendScheduler extends BroadcastReceiver {

    /**
     * Assigned from the system service only when a start action schedules an alarm, so it is null
     * before that.
     */
    public AlarmManager alarmManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TmsLog.info("[onReceive] action=" + action);
        //전송로직
        JSONArray readList = NotificationHelper.getReadList(context);
        // An empty list ends the chain: no alarm is set and the counter is left as it is.
        if (readList.length() > 0) {
            SharedPreferences pref = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = pref.edit();
            // The value stays -1 only if getInt throws, for example when the key holds a non-int
            // value. A missing key yields 0.
            int readMsgResendCount = -1;
            try {
                readMsgResendCount = pref.getInt("PREF_READMSG_RESEND_COUNT", 0);
            } catch (Exception e){
                e.printStackTrace();
            }

            if ("ACTION_RESEND_START_FROM_READMSG".equals(action) || "ACTION_RESEND_START_FROM_ZALREREN".equals(action)) {
                TmsLog.info("[ReadMsgResend] resendCount=" + readMsgResendCount);

                // Counts 0 to 4 allow another attempt. For example, after five resend broadcasts
                // the counter is 5, so the next start action resets it to 0 instead of scheduling.
                if (readMsgResendCount < 5) {
                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    Intent readMsgReceiverIntent = new Intent(context, ReadMsgResendScheduler.class);
                    readMsgReceiverIntent.setAction("ACTION_RESEND_RESEND");
                    // FLAG_NO_CREATE returns null instead of creating anything, so this only
                    // checks for an existing broadcast with request code 901231 and this action.
                    // That matches what createResendIntent builds, which is why cancelling it
                    // clears the old alarm before a new one is set.
                    boolean alreadyScheduled =
                            PendingIntent.getBroadcast(context, 901231, readMsgReceiverIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
                    if (alreadyScheduled) {
                        TmsLog.info("[ReadMsgResend] already Scheduled");
                        alarmManager.cancel(createResendIntent(context));
                    }

                    // 10초후 보냄
                    long scheduledTime = Calendar.getInstance().getTimeInMillis() + (10 * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    TmsLog.debug("AlarmManager Scheduled, next alarm at " + sdf.format(new Date(scheduledTime)));

                    TmsLog.info("Device os version: " + Build.VERSION.SDK_INT);

                    try{
                        TmsLog.debug("Alarm schedule using setExactAndAllowWhileIdle.");
                        // An exact alarm that is also allowed while idle makes the retry fire
                        // about ten seconds later even when the device is idle. A failure is only
                        // logged, which leaves no alarm and the counter unchanged.
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, createResendIntent(context));
                    }catch (Exception e){
                        TmsLog.error(e.getMessage());
                    }

                } else {
                    // All five attempts are used up. Putting the counter back to 0 lets a later
                    // start action begin a new round of five, while the read list itself is not
                    // cleared here.
                    TmsLog.info("[ReadMsgResend] resend failed " + readList.toString());
                    //실패
                    try {
                        edit.putInt("PREF_READMSG_RESEND_COUNT", 0);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    edit.commit();
                }
            } else if ("ACTION_RESEND_RESEND".equals(action)) {

                try {
                    // The counter is raised and committed before sending, so an attempt counts
                    // even if the request throws or never answers. Starting from -1, this writes
                    // 0.
                    edit.putInt("PREF_READMSG_RESEND_COUNT", readMsgResendCount + 1);
                } catch (Exception e){
                    e.printStackTrace();
                }
                edit.commit();

                ReadMsgSender sender = new ReadMsgSender(context);
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onResult(String code, JSONObject json) {
                        TmsLog.info("[ReadMsgResend] code : " + code + " json : " + json.toString());
                        // Only "000" resets the counter. Any other code leaves it, so the next
                        // start action sees how many attempts were made.
                        if ("000".equals(code)) {
                            SharedPreferences pref = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
                            SharedPreferences.Editor edit = pref.edit();
                            try {
                                edit.putInt("PREF_READMSG_RESEND_COUNT", 0);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            edit.commit();
                        }
                    }
                };
                try {
                    // If building the body or making the request throws, the exception is printed
                    // and the counter increment above still stands.
                    JSONObject outData = sender.buildReadsBody(readList);
                    sender.manager.request("readMsg.m", outData, new ReadResendCallback(sender, readList, callback));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            TmsLog.info("[ReadMsgResend] completed");
        }
    }

    public final PendingIntent createResendIntent(Context context) {
        Intent intent = new Intent(context, ReadMsgResendScheduler.class);
        intent.setAction("ACTION_RESEND_RESEND");
        return PendingIntent.getBroadcast(context, 901231, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
