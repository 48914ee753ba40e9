/*
 * Bundles a Context with the ApiClient from ApiClient.getInstance and that client's message
 * database, read once in the constructor.
 */
package app.zalreren;

import android.content.Context;

import app.api2.ApiClient;
import app.database.MessageDatabase;

public class LoginContext {
    public MessageDatabase database;
    public Context context;
    public ApiClient sdk;
    public LoginContext(Context context) {
        sdk = ApiClient.getInstance(context);
        this.context = context;
        database = sdk.database;
    }
}
