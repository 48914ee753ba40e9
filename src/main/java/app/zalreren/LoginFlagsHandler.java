/*
 * On code "000" records the logged-in customer and copies notiFlag and mktFlag from the response
 * into TmsUtils values, then passes every result, success or not, to the optional next callback.
 */
package app.zalreren;

import org.json.JSONException;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.dialog.TmsUtils;
import app.push.notification.NotificationHelper;
import app.push.notification.StringUtils;

public class LoginFlagsHandler implements ApiClient.ResponseCallback {
    public final LoginContext login;
    public final ApiClient.ResponseCallback next;
    public LoginFlagsHandler(LoginContext login, ApiClient.ResponseCallback next) {
        this.login = login;
        this.next = next;
    }
    @Override public void onResult(String code, JSONObject json) {
        if ("000".equals(code)) {
            // Login state is only recorded when a customer id is known; otherwise logined_cust_id
            // and logined_state stay as they were.
            if (!StringUtils.isEmpty(NotificationHelper.getCustId(login.context))) {
                TmsUtils.putValue(login.context, "logined_cust_id", NotificationHelper.getCustId(login.context));
                TmsUtils.putValue(login.context, "logined_state", "Y");
            }
            try {
                // A missing notiFlag throws before mktFlag is read, so neither flag is updated.
                String notiFlag = json.getString("notiFlag");
                TmsUtils.putValue(login.context, "noti_flag", notiFlag);
                String marketFlag = json.getString("mktFlag");
                TmsUtils.putValue(login.context, "mkt_flag", marketFlag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (next != null) next.onResult(code, json);
    }
}
