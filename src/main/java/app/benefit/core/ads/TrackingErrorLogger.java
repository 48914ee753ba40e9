package app.benefit.core.ads;

import com.zenvitec.lib.BuzzLog;

import h.c.a0.f_2;

public class TrackingErrorLogger implements f_2 {
    @Override
    public void b(Object t) throws Exception {
        // A failed flag fetch is only logged at debug level, and no sync happens.
        BuzzLog.d("AdsLoader", "Fetching appTrackingEnabled is failed", (Throwable)t);
    }
}
