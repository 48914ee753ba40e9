/*
 * Holds a Context, the ApiClient from ApiClient.getInstance and that client's message database,
 * all fetched once at construction.
 */
package app.zalreren;

import android.content.Context;

import app.api2.ApiClient;
import app.database.MessageDatabase;

public class LogoutContext {
    public MessageDatabase database;
    public Context context;
    public ApiClient sdk;
    public LogoutContext(Context context) {
        sdk = ApiClient.getInstance(context);
        this.context = context;
        database = sdk.database;
    }
}
