/*
 * Shared, stateless API response callback. onResult checks whether the code equals "000" and takes
 * no further action either way.
 */
package app.tms.message;

import app.api2.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LogResultListener implements ApiClient.ResponseCallback {
    public static final LogResultListener instance = new LogResultListener();

    @Override
    public final void onResult(String str, JSONObject jSONObject) {
        Intrinsics.areEqual("000", str);
    }
}
