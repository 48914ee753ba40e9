/*
 * Maps a Retrofit settings reply to a Resource inside an RxJava map(). On success it unwraps the
 * Settings object from the SettingsResponse body. On failure it makes an error from the message
 * that Gson parses out of the error body as a NoBodyResponse.
 */
package app.message;

import com.google.gson.Gson;
import com.alroro.app.api.protocol.response.NoBodyResponse;
import com.alroro.app.api.protocol.response.SettingsResponse;
import com.alroro.app.vo.Resource;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class SettingsMapper<T, R> implements Function {
    public static final SettingsMapper INSTANCE = new SettingsMapper<>();

    @Override
    public final Object apply(Object obj) throws IOException {
        Response response = (Response) obj;
        if (response.isSuccessful()) {
            Resource.Companion companion = Resource.Companion;
            SettingsResponse settingsResponse = (SettingsResponse) response.body();
            // An empty successful body gives success(null) rather than an exception.
            return companion.success(settingsResponse != null ? settingsResponse.getSettings() : null);
        }
        Resource.Companion companion2 = Resource.Companion;
        Gson gson = new Gson();
        ResponseBody errorBody = response.errorBody();
        // The error Resource carries no data, only the parsed message.
        return companion2.error(gson.fromJson(errorBody.string(), NoBodyResponse.class).getMessage(), null);
    }
}
