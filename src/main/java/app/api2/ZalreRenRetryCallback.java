package app.api2;

import app.push.notification.NotificationHelper;
import app.push.notification.TmsLog;

import org.json.JSONObject;

/**
 * After a 105 expiry, repeats the API with client.lastParams once certification returns "000".
 * lastParams belongs to the most recent request, which need not be the expired one. On any other
 * code the original callback is never called.
 */
public class ZalreRenRetryCallback implements ApiClient.ResponseCallback {
    public final ApiClient client;
    public final String apiName;
    public final ApiClient.ResponseCallback callback;

    public ZalreRenRetryCallback(ApiClient client, String apiName, ApiClient.ResponseCallback callback) {
        this.client = client;
        this.apiName = apiName;
        this.callback = callback;
    }

    @Override
    public void onResult(String errorCode, JSONObject result) {
        try {
            if ("000".equals(errorCode)) {
                NotificationHelper.setZalreRenStatus(client.context, "zalreren_complete");
                client.request(apiName, client.lastParams, callback);
            }
        } catch (Exception e) {
            TmsLog.error(e.getMessage());
        }
    }
}
