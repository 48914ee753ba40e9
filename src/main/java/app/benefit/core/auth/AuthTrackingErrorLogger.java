package app.benefit.core.auth;

import com.zenvitec.lib.BuzzLog;

import h.c.a0.f_2;

public class AuthTrackingErrorLogger implements f_2 {
    @Override
    public void b(Object t) throws Exception {
        // A failed flag fetch is logged at debug level, and the sync is skipped.
        BuzzLog.d("AuthManager", "Fetching appTrackingEnabled is failed: ", (Throwable)t);
    }
}
