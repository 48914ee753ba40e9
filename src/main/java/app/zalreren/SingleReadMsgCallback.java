/*
 * Handles a read response for one PushMessage. On "000" it marks item.msgId read, clears the
 * stored read list and resets the resend count. Any other code stores reads as a first failure and
 * starts the resend scheduler. The wrapped callback, when set, then gets the code and data.
 */
package app.zalreren;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.push.message.PushMessage;
import app.push.notification.NotificationHelper;

public class SingleReadMsgCallback implements ApiClient.ResponseCallback {
    public final ReadMsgSender sender;
    public final PushMessage item;
    public final JSONArray reads;
    public final ApiClient.ResponseCallback callback;

    public SingleReadMsgCallback(ReadMsgSender sender, PushMessage item, JSONArray reads, ApiClient.ResponseCallback callback) {
        this.sender = sender;
        this.item = item;
        this.reads = reads;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, JSONObject data) {
        if ("000".equals(code)) {
            MessageDatabase.getInstance(sender.context).markRead(item.msgId);
            NotificationHelper.clearReadList(sender.context);
            sender.prefs.putInt("PREF_READMSG_RESEND_COUNT", 0);
        } else {
            ReadMsgSender.addToReadPrefs(sender, reads, false);
        }
        if (callback != null) callback.onResult(code, data);
    }
}
