/*
 * Maps a Retrofit app-version reply to a Resource. On success it unwraps the data held by the
 * AppVersionResponse body. On failure it parses the error body with Gson, and unlike the sibling
 * mappers it tolerates a missing NoBodyResponse or a missing message.
 */
package app.message;

import com.google.gson.Gson;
import com.alroro.app.api.protocol.response.AppVersionResponse;
import com.alroro.app.api.protocol.response.NoBodyResponse;
import com.alroro.app.vo.Resource;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class VersionResponseMapper<T, R> implements Function {
    public static final VersionResponseMapper INSTANCE = new VersionResponseMapper<>();

    @Override
    public final Object apply(Object obj) throws IOException {
        Response response = (Response) obj;
        if (response.isSuccessful()) {
            Resource.Companion companion = Resource.Companion;
            AppVersionResponse appVersionResponse = (AppVersionResponse) response.body();
            return companion.success(appVersionResponse != null ? appVersionResponse.getData() : null);
        }
        Resource.Companion companion2 = Resource.Companion;
        Gson gson = new Gson();
        ResponseBody errorBody = response.errorBody();
        NoBodyResponse error = gson.fromJson(errorBody.string(), NoBodyResponse.class);
        // When Gson yields null, for instance from an empty error body, the message becomes null
        // here instead of the call throwing.
        String message = error != null ? error.getMessage() : null;
        // A missing message falls back to "", so the error Resource always has a non-null message.
        return companion2.error(message != null ? message : "", null);
    }
}
