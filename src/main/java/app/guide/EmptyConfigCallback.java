/*
 * Shared response callback for the notification setConfig request. It logs only when the response
 * code is "000" and ignores the JSON body and every other code.
 */
package app.guide;

import app.api2.ApiClient;
import app.util.AppLog;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class EmptyConfigCallback implements ApiClient.ResponseCallback {

    public static final EmptyConfigCallback INSTANCE = new EmptyConfigCallback();

    @Override
    final public void onResult(String responseCode, JSONObject jsonObject) {
        if (Intrinsics.areEqual("000", responseCode)) {
            AppLog.logger.debug("aaa", "tmsSetConfig() CODE_SUCCESS");
        }
    }
}
