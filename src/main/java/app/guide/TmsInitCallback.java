/*
 * Handles the answer to the TMS init request started by TmsInitCoroutine. It records on
 * MainActivity whether init succeeded, and after a success it logs the user in to TMS if the user
 * repository reports a login.
 */
package app.guide;

import app.api2.ApiClient;
import app.util.AppLog;

import com.alroro.app.ui.main.MainActivity;
import com.alroro.app.viewmodel.main.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TmsInitCallback implements ApiClient.ResponseCallback {

    public final TmsInitCoroutine coroutine;

    @Override
    final public void onResult(String responseCode, JSONObject jsonObject) {
        // Only "000" counts as success. Any other code, including null, marks init as failed and
        // logs that code.
        if (Intrinsics.areEqual("000", responseCode)) {
            coroutine.activity.setTmsInited(true);
            AppLog.logger.error("aaa", "initTmsApi()  CODE_SUCCESS  jsonObject : " + jsonObject);
            MainViewModel viewModel = (MainViewModel) coroutine.activity.viewModel;
            // A null view model skips the login step; loginCustCode is passed exactly as stored.
            if (viewModel != null && viewModel.userRepository.isLoggedIn()) {
                MainActivity mainActivity = coroutine.activity;
                mainActivity.tmsLogin(mainActivity.getLoginCustCode());
            }
        } else {
            coroutine.activity.setTmsInited(false);
            AppLog.logger.error("aaa", "initTmsApi() error: " + responseCode);
        }
    }

    public TmsInitCallback(TmsInitCoroutine coroutine) {
        this.coroutine = coroutine;
    }
}
