/*
 * On code "000" marks the ZalreRen status complete and has the listener's manager persist the
 * response; every result then goes to the listener's callback if one is set.
 */
package app.zalreren;

import org.json.JSONObject;

import app.api2.ApiClient;
import app.push.notification.NotificationHelper;

public class ZalreRenResponseHandler implements ApiClient.ResponseCallback {
    public final ZalreRenListener listener;
    public ZalreRenResponseHandler(ZalreRenListener listener) {
        this.listener = listener;
    }
    @Override public void onResult(String code, JSONObject json) {
        if ("000".equals(code)) {
            NotificationHelper.setZalreRenStatus(listener.manager.context,
                    "zalreren_complete");
            listener.manager.persistZalreRenResponse(json);
        }
        if (listener.callback != null) listener.callback.onResult(code, json);
    }
}
