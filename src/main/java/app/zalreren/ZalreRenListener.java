package app.zalreren;

import app.api2.ApiClient;
import app.notification.animation.TokenRequestTask;
import app.push.notification.TmsLog;

/**
 * Sends the device cert request (zalreRen.m) once the push token request has ended, with or
 * without a token: buildDeviceInfo sends "noToken" when none is stored. The reply goes through
 * ZalreRenResponseHandler to callback.
 */
public class ZalreRenListener implements TokenRequestTask.TokenCallback {
    public final ZalreRenManager manager;
    public final ApiClient.ResponseCallback callback;

    public ZalreRenListener(ZalreRenManager manager, ApiClient.ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onReceiving(boolean isSuccess) {
        try {
            manager.sdk.request("zalreRen.m", manager.buildDeviceInfo(), new ZalreRenResponseHandler(this));
        } catch (Exception e) {
            TmsLog.error(e.getMessage());
        }
    }
}
