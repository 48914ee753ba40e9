/*
 * Holds the ApiClient returned by ApiClient.getInstance for a context.
 */
package app.zalreren;

import android.content.Context;

import app.api2.ApiClient;

public class SdkRef {
        public ApiClient sdk;
        public SdkRef(Context c) { sdk = ApiClient.getInstance(c); }
    }
