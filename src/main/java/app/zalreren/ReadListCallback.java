/*
 * Handles the response to a batch read request. On "000" it marks each message in items read,
 * clears the stored read list and resets the resend count. On any other code it saves reads as a
 * first failure and starts the resend scheduler through addToReadPrefs. Afterwards the wrapped
 * callback, when set, receives the code and data.
 */
package app.zalreren;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.push.message.PushMessage;
import app.push.notification.NotificationHelper;

public class ReadListCallback implements ApiClient.ResponseCallback {
    public final ReadMsgSender sender;
    public final ArrayList items;
    public final JSONArray reads;
    public final ApiClient.ResponseCallback callback;

    public ReadListCallback(ReadMsgSender sender, ArrayList items, JSONArray reads, ApiClient.ResponseCallback callback) {
        this.sender = sender;
        this.items = items;
        this.reads = reads;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, JSONObject data) {
        if ("000".equals(code)) {
            MessageDatabase db = MessageDatabase.getInstance(sender.context);
            // Each item is cast to PushMessage; a failure on one item is printed and the remaining
            // items are still marked.
            for (int i = 0; i < items.size(); i++) {
                try {
                    db.markRead(((PushMessage) items.get(i)).msgId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 성공처리에 대한 read 메시지 목록 삭제
            NotificationHelper.clearReadList(sender.context);

            // 성공처리 후 재전송 횟수 초기화
            sender.prefs.putInt("PREF_READMSG_RESEND_COUNT", 0);

        } else {
            // 호출(재전송) 실패할 경우 데이터 보존 및 재전송 스케줄러 실행
            ReadMsgSender.addToReadPrefs(sender, reads, false);
        }

        if (callback != null) {
            callback.onResult(code, data);
        }
    }
}
