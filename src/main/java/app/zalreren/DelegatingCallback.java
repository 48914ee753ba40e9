/*
 * Forwards each result to an optional delegate after, on code "000", requiring the held SdkRef to
 * be non-null.
 */
package app.zalreren;

import java.util.Objects;

import org.json.JSONObject;

import app.api2.ApiClient;

public class DelegatingCallback implements ApiClient.ResponseCallback {
        public final SdkRef holder;
        public final ApiClient.ResponseCallback delegate;
        public DelegatingCallback(SdkRef holder, ApiClient.ResponseCallback delegate) {
            this.holder = holder;
            this.delegate = delegate;
        }
        @Override public void onResult(String code, JSONObject json) {
            // A null holder makes requireNonNull throw, so the delegate never sees that success
            // result.
            if ("000".equals(code)) Objects.requireNonNull(holder);
            if (delegate != null) delegate.onResult(code, json);
        }
    }
