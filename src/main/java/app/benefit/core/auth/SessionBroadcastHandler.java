/*
 * Rx success consumer that runs once a session value is ready. It sends a fixed session-ready
 * action through LocalBroadcastManager to receivers registered for that action.
 */
package app.benefit.core.auth;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

// Sends the session-ready intent through the local broadcast manager.
public final class SessionBroadcastHandler implements io.reactivex.functions.Consumer<Object> {
    public final AuthManager authManager;

    @Override
    public final void accept(Object t) {
        AuthManager authManager = this.authManager;
        String sessionValue = (String) t;
        // LocalBroadcastManager delivers only to receivers inside this app's process.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(authManager.context);
        // The intent carries only its action, so receivers get no session data from it.
        localBroadcastManager.sendBroadcast(new Intent("com.zenvitec.buzzad.benefit.core.auth.SESSION_READY_INTENT_FILTER"));
    }

    public SessionBroadcastHandler(AuthManager authManager) {
        this.authManager = authManager;
    }
}
