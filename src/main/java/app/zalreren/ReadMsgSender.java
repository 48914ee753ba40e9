/*
 * Holds the context, API client and prefs that the read callbacks use, and builds the body for a
 * list of reads. addToReadPrefs stores failed reads in the "read_list" preference and broadcasts a
 * start action to ReadMsgResendScheduler. Callbacks pass retry false after a first failure and
 * true after a failed resend, so a resend adds nothing to the stored list.
 */
package app.zalreren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tms.sdk.api.request.ReadMsgResendScheduler;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.push.notification.AppPrefs;
import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

public class ReadMsgSender {

	public Context context;
	public ApiClient manager;
	public AppPrefs prefs;

	public ReadMsgSender(Context context) {
		manager = ApiClient.getInstance(context);
		this.context = context;
		this.prefs = manager.prefs;
	}

	/**
	 * The "reads" key is left out when reads is null, giving an empty object; null is returned
	 * only on an exception.
	 */
	public JSONObject buildReadsBody(JSONArray reads) {
		try {
			JSONObject requestData = new JSONObject();

			if (reads != null) {
				requestData.put("reads", reads);
			}

			return requestData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Nothing is saved or broadcast when hasReceiverClass returns false.
	 */
	public static void addToReadPrefs(ReadMsgSender sender, JSONArray reads, boolean retry) {

		// 메시지 읽음 처리 호출에 대한 실패 시 Preference에 reads 설정
		// Manifest 등록 여부 확인
		if (!NotificationHelper.hasReceiverClass(sender.context, ReadMsgResendScheduler.class)) return;

		// ReadMsgResendScheduler에 의해 호출되었을 경우 reads 추가 설정 X
		if (!retry) {
			Context context = sender.context;

			// New reads go first, then the stored ones; for example, 2 new and 3 stored give 5
			// entries, with duplicates kept. A null reads is caught and leaves only the stored
			// entries.
			JSONArray prevReads = new JSONArray();

			try {
				for (int i = 0; i < reads.length(); i++) {
					prevReads.put(reads.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			SharedPreferences sharedPreferences = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			JSONArray readList = null;
			String str = "";

			try {
				str = sharedPreferences.getString("read_list", "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 기존에 저장된 목록을 뒤에 이어 붙임
			if (!TextUtils.isEmpty(str)) {
				try {
					readList = new JSONArray(str);
					for (int i = 0; i < readList.length(); i++) {
						prevReads.put(readList.get(i));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String jsonString = prevReads.toString();

			TmsLog.info("addReadMsgBatchListToPrefs " + jsonString);

			if (jsonString == null) {
				TmsLog.error("[Prefs] value cannot be null");
			} else {
				try {
					editor.putString("read_list", jsonString);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// commit writes synchronously, so the list is saved before the scheduler is
				// started below.
				editor.commit();
			}
		}

		// 재 전송 스케줄러 실행
		Intent intent = new Intent(sender.context, ReadMsgResendScheduler.class);
		// The broadcast is sent for both retry values, so a failed resend schedules another
		// attempt.
		intent.setAction("ACTION_RESEND_START_FROM_READMSG");

		sender.context.sendBroadcast(intent);
	}
}
