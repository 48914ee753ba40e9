/*
 * Handles the response to a resend of stored reads. On "000" every msgId in reads is marked read,
 * the stored list is cleared and the resend count reset. On any other code addToReadPrefs is
 * called with retry true, which leaves the stored list as is and only restarts the scheduler. The
 * wrapped callback then gets the response when set.
 */
package app.zalreren;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.push.notification.NotificationHelper;

public class ReadResendCallback implements ApiClient.ResponseCallback {
    public final ReadMsgSender sender;
    public final JSONArray reads;
    public final ApiClient.ResponseCallback callback;

    public ReadResendCallback(ReadMsgSender sender, JSONArray reads, ApiClient.ResponseCallback callback) {
        this.sender = sender;
        this.reads = reads;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, JSONObject data) {
        if ("000".equals(code)) {
            MessageDatabase db = MessageDatabase.getInstance(sender.context);
            for (int i = 0; i < reads.length(); i++) {
                try {
                    // An entry without msgId, or one that is not an object, is printed and
                    // skipped, and the remaining entries are still marked.
                    db.markRead(reads.getJSONObject(i).getString("msgId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 성공처리에 대한 read 메시지 목록 삭제
            NotificationHelper.clearReadList(sender.context);

            // 성공처리 후 재전송 횟수 초기화
            sender.prefs.putInt("PREF_READMSG_RESEND_COUNT", 0);

        } else {
            // 호출(재전송) 실패할 경우 재전송 스케줄러 실행
            ReadMsgSender.addToReadPrefs(sender, reads, true);
        }

        if (callback != null) {
            callback.onResult(code, data);
        }
    }
}
