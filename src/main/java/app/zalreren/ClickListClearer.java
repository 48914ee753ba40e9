/*
 * Response callback that, on result code "000", clears the stored "click_list" entry by writing an
 * empty string through the manager's storage.
 */
package app.zalreren;

import org.json.JSONObject;

import app.api2.ApiClient;

public class ClickListClearer implements ApiClient.ResponseCallback {
        public final ZalreRenManager manager;
        public ClickListClearer(ZalreRenManager manager) { this.manager = manager; }
        @Override public void onResult(String code, JSONObject json) {
            if ("000".equals(code)) manager.storage.putString("click_list", "");
        }
    }
