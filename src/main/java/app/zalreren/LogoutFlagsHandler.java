/*
 * On code "000" marks the user as logged out and copies notiFlag and mktFlag from the response
 * into TmsUtils values; every result, success or not, then goes to the optional next callback.
 */
package app.zalreren;

import org.json.JSONException;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.dialog.TmsUtils;

public class LogoutFlagsHandler implements ApiClient.ResponseCallback {
    public final LogoutContext logout;
    public final ApiClient.ResponseCallback next;
    public LogoutFlagsHandler(LogoutContext logout, ApiClient.ResponseCallback next) {
        this.logout = logout;
        this.next = next;
    }
    @Override public void onResult(String code, JSONObject json) {
        if ("000".equals(code)) {
            TmsUtils.putValue(logout.context, "logined_state", "N");
            try {
                // If notiFlag is absent the JSONException skips mktFlag too, while logined_state
                // has already been set to "N".
                String notiFlag   = json.getString("notiFlag");
                TmsUtils.putValue(logout.context, "noti_flag", notiFlag);
                String marketFlag = json.getString("mktFlag");
                TmsUtils.putValue(logout.context, "mkt_flag", marketFlag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (next != null) next.onResult(code, json);
    }
}
