/*
 * Rx error consumer that logs a failed fetch of the app-tracking flag at debug level under the
 * AdsLoader tag, with the throwable attached.
 */
package app.benefit.core.ads;

import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;

public class TrackingErrorLogger implements Consumer<Object> {
    @Override
    public void accept(Object t) throws Exception {
        BuzzLog.d("AdsLoader", "Fetching appTrackingEnabled is failed", (Throwable)t);
    }
}
