/*
 * Rx success consumer for ad loading. It either reports an empty-response AdError, or stores the
 * paging key on the loader and passes the ads to the listener.
 */
package app.benefit.core.ads;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult;
import com.zenvitec.buzzad.benefit.core.network.ApiException;

import io.reactivex.functions.Consumer;

public class AdsResultHandler implements Consumer<Object> {

    public final AdsLoader adsLoader;
    public final AdsLoader.OnAdsLoadedListener listener;

    public AdsResultHandler(AdsLoader adsLoader, AdsLoader.OnAdsLoadedListener listener) {
        this.adsLoader = adsLoader;
        this.listener = listener;
    }

    @Override
    public void accept(Object o) throws Exception {
        AdResult adResult = (AdResult)o;
        // Only a null ad list counts as empty here, and in that case the loader's paging key keeps
        // its old value.
        if(adResult.getAds() == null) {
            this.listener.onError(new AdError(ApiException.ErrorType.EMPTY_RESPONSE));
        } else {
            // The key is saved before the listener is called, so the loader already holds the new
            // key while onAdsLoaded runs.
            this.adsLoader.pagingKey = adResult.getPagingKey();
            this.listener.onAdsLoaded(adResult.getAds());
        }
    }
}
