/*
 * Rx error consumer for ad loading. It casts the incoming value to Throwable and passes it to the
 * listener wrapped in an AdError, so the listener receives a single error type.
 */
package app.benefit.core.ads;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;

import io.reactivex.functions.Consumer;

public class AdsErrorHandler implements Consumer<Object> {

    public final AdsLoader.OnAdsLoadedListener listener;

    public AdsErrorHandler(AdsLoader.OnAdsLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable e = (Throwable)o;
        this.listener.onError(new AdError(e));
    }
}
