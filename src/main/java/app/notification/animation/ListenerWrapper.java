/*
 * Forwards each onResult action and JSON result unchanged to the callback given at construction.
 */
package app.notification.animation;

import org.json.JSONObject;

import app.api2.ApiClient;

public class ListenerWrapper implements ApiClient.ResponseCallback {
    public final ApiClient.ResponseCallback listener;
    
    public ListenerWrapper(NotificationReceiver receiver, ApiClient.ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String action, JSONObject result) {
        // A null listener throws here.
        listener.onResult(action, result);
    }
}
