/*
 * Turns an already received Retrofit response into a one-shot Single. It succeeds with the body
 * only for HTTP 200 with a non-null body, and otherwise fails with an HttpException wrapping the
 * response.
 */
package app.benefit.video.source;

import com.zenvitec.buzzad.benefit.core.models.VideoAd;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import retrofit2.HttpException;
import retrofit2.Response;

public final class VideoAdSingleOnSubscribe implements SingleOnSubscribe<VideoAd> {
    public final Response<VideoAd> response;

    public VideoAdSingleOnSubscribe(Response<VideoAd> response2) {
        this.response = response2;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter<VideoAd> singleEmitter) {
        Response<VideoAd> response2 = this.response;
        VideoAd it = response2.body();
        Response<VideoAd> response3 = this.response;
        int code = response3.raw().code();
        // Checks the raw status code, so any other 2xx such as 204 also fails, even though
        // Retrofit counts it as successful.
        if (code != 200) {
            singleEmitter.onError(new HttpException(this.response));
        } else if (it != null) {
            singleEmitter.onSuccess(it);
        } else {
            // A 200 response with an empty body fails as well.
            singleEmitter.onError(new HttpException(this.response));
        }
    }
}
