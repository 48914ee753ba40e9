/*
 * Turns a Retrofit Response into a Resource inside an RxJava map(). A 2xx reply becomes success
 * wrapping the raw body. Any other reply becomes error carrying the message that Gson parses from
 * the error body as a NoBodyResponse.
 */
package app.message;

import com.google.gson.Gson;
import com.alroro.app.api.protocol.response.NoBodyResponse;
import com.alroro.app.vo.Resource;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class DefaultResponseMapper<T, R> implements Function {
    public static final DefaultResponseMapper INSTANCE = new DefaultResponseMapper<>();

    @Override
    public final Object apply(Object obj) throws IOException {
        Response response = (Response) obj;
        if (response.isSuccessful()) {
            return Resource.Companion.success(response.body());
        }
        Resource.Companion companion = Resource.Companion;
        Gson gson = new Gson();
        ResponseBody errorBody = response.errorBody();
        // OkHttp's string() reads and closes the error body, so it can be consumed only once here.
        return companion.error(gson.fromJson(errorBody.string(), NoBodyResponse.class).getMessage(), null);
    }
}
