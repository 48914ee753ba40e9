package app.api2;

import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

import org.json.JSONObject;

/**
 * After a 105 expiry, repeats the API once certification returns "000", with the client.lastParams
 * of the moment of the expiry: the most recent request, which need not be the expired one. The
 * certification request itself replaces lastParams, so they are kept here. On any other code the
 * original callback is never called.
 */
public class ZalreRenRetryCallback implements ApiClient.ResponseCallback {
    public final ApiClient client;
    public final String apiName;
    public final ApiClient.ResponseCallback callback;
    public final JSONObject params;

    public ZalreRenRetryCallback(ApiClient client, String apiName, ApiClient.ResponseCallback callback) {
        this.client = client;
        this.apiName = apiName;
        this.callback = callback;
        this.params = client.lastParams;
    }

    @Override
    public void onResult(String errorCode, JSONObject result) {
        try {
            if ("000".equals(errorCode)) {
                NotificationHelper.setZalreRenStatus(client.context, "zalreren_complete");
                client.request(apiName, params, callback);
            }
        } catch (Exception e) {
            TmsLog.error(e.getMessage());
        }
    }
}
