/*
 * When subscribed, turns one AdResponse into a Single of AdResult. A missing result fails with a
 * server-error ApiException; otherwise the ads and paging key are copied into a new AdResult.
 */
package app.benefit.core.ads.response;

import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse;
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult;
import com.zenvitec.buzzad.benefit.core.network.ApiException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class AdResponseSource<T> implements SingleOnSubscribe<AdResult> {
    public final AdResponse response;

    @Override
    public final void subscribe(SingleEmitter<AdResult> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // Only a null result is an error at this stage. A result whose ad list is null still
        // succeeds here.
        if(this.response.getResult() == null) {
            emitter.onError(new ApiException(ApiException.ErrorType.SERVER_ERROR));
        } else {
            emitter.onSuccess(new AdResult(this.response.getResult().getAds(), this.response.getResult().getPagingKey()));
        }
    }

    public AdResponseSource(AdResponse response) {
        this.response = response;
    }
}
