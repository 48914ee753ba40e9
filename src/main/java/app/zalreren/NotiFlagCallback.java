/*
 * On "000" it copies notiFlag and mktFlag from the response into the stored "noti_flag" and
 * "mkt_flag" values. A missing key stops the copy and is only printed, possibly after noti_flag
 * was already saved. The wrapped callback then gets the response whatever the code.
 */
package app.zalreren;

import org.json.JSONObject;

import app.api2.ApiClient;
import app.dialog.TmsUtils;

public class NotiFlagCallback implements ApiClient.ResponseCallback {
    public final NotiSettings notiSettings;
    public final ApiClient.ResponseCallback callback;

    public NotiFlagCallback(NotiSettings notiSettings, ApiClient.ResponseCallback callback) {
        this.notiSettings = notiSettings;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, JSONObject data) {
        if ("000".equals(code)) {
            try {
                TmsUtils.putValue(notiSettings.context, "noti_flag", data.getString("notiFlag"));
                TmsUtils.putValue(notiSettings.context, "mkt_flag", data.getString("mktFlag"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) callback.onResult(code, data);
    }
}
