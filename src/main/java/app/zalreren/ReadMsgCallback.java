/*
 * Handles a read response for one message id. On "000" it marks msgId read, clears the stored read
 * list and resets the resend count. Any other code saves reads as a first failure for resending.
 * markRead runs outside any try, so an exception from it propagates before the wrapped callback is
 * reached.
 */
package app.zalreren;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.push.notification.NotificationHelper;

public class ReadMsgCallback implements ApiClient.ResponseCallback {
    public final ReadMsgSender sender;
    public final String msgId;
    public final JSONArray reads;
    public final ApiClient.ResponseCallback callback;

    public ReadMsgCallback(ReadMsgSender sender, String msgId, JSONArray reads, ApiClient.ResponseCallback callback) {
        this.sender = sender;
        this.msgId = msgId;
        this.reads = reads;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, JSONObject data) {
        if ("000".equals(code)) {
            MessageDatabase.getInstance(sender.context).markRead(msgId);
            NotificationHelper.clearReadList(sender.context);
            sender.prefs.putInt("PREF_READMSG_RESEND_COUNT", 0);
        } else {
            ReadMsgSender.addToReadPrefs(sender, reads, false);
        }
        if (callback != null) callback.onResult(code, data);
    }
}
