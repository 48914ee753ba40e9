/*
 * Fetches a Firebase messaging token on a background thread for the sender id given at
 * construction and saves it under "registration_id" via TmsUtils.putValue on success. Only the
 * success flag reaches the callback, on the main thread; the result's token field holds the token
 * on success and an error text otherwise.
 */
package app.notification.animation;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import app.dialog.TmsUtils;
import app.push.notification.TmsLog;

import java.util.ArrayList;
import java.util.List;

public class TokenRequestTask extends AsyncTask<String, String, TokenRequestTask.TokenResult> {

    public Context context;
    public TokenCallback callback = null;
    public List<String> senderIds;

    public interface TokenCallback {
        void onReceiving(boolean isSuccess);
    }

    /**
     * Wraps the single sender id in the list that doInBackground joins.
     */
    public TokenRequestTask(Context _context, String senderId, TokenCallback _callback) {
        context = _context;
        this.senderIds = new ArrayList<String>();

        senderIds.add(senderId);
        callback = _callback;
    }

    @Override
    public TokenResult doInBackground(String... params) {
        TokenResult resultData = new TokenResult();

        String senderId = "";

        // Joins the sender ids with commas, e.g. [a, b] gives "a,b"; with the one id from the
        // constructor it is just that id.
        if(senderIds != null) {
            StringBuilder _str = new StringBuilder();
            for (int i = 0; i < senderIds.size(); i++) {
                _str.append(senderIds.get(i));
                if (i != senderIds.size() - 1) {
                    _str.append(",");
                }
            }
            senderId = _str.toString();
        }

        String errMessage = "";

        if(!TextUtils.isEmpty(senderId)) {
            String refreshedToken = null;
            try {
                refreshedToken = FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
                errMessage = "success";
            } catch (Exception e) {
                if (!TextUtils.isEmpty(e.toString())) errMessage = e.toString();
                else errMessage = "FirebaseInstanceId getToken error";
            }

            // The log prints the token only when it is empty; a real token shows as "(hidden)".
            TmsLog.info("[FCMRequestToken] senderId : "+senderIds.toString() +" token : "
                    +(TextUtils.isEmpty(refreshedToken) ? refreshedToken : "(hidden)")+" message : "+errMessage);
            // An empty result or the literal "SERVICE_NOT_AVAILABLE" counts as failure.
            if(!TextUtils.isEmpty(refreshedToken) && !"SERVICE_NOT_AVAILABLE".equals(refreshedToken)) {
                resultData.success = true;
                resultData.token = refreshedToken;

                TmsUtils.putValue(context, "registration_id", refreshedToken);
                return resultData;
            }
            resultData.success = false;
        }else{
            resultData.success = false;
            errMessage = "senderId is empty";
        }

        // On failure the token field carries the error text, such as the exception string or
        // "senderId is empty".
        resultData.token = errMessage;
        return resultData;
    }

    /**
     * Runs on the main thread and passes only the success flag to the callback, if one was given.
     */
    @Override
    public void onPostExecute(TokenResult result) {
        super.onPostExecute(result);

        if(callback != null) {
            callback.onReceiving(result.success);
        }
    }

    public static class TokenResult {
        public boolean success;
        public String token;
    }

}
