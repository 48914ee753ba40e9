/*
 * Maps a Retrofit notification reply to a Resource. On a 2xx reply it unwraps the notification
 * list from the NotificationResponse body. On any other reply it builds an error from the message
 * Gson parses out of the error body. One shared INSTANCE suffices because the mapper keeps no
 * state.
 */
package app.message;

import com.google.gson.Gson;
import com.alroro.app.api.protocol.response.NoBodyResponse;
import com.alroro.app.api.protocol.response.NotificationResponse;
import com.alroro.app.vo.Resource;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class NotificationListMapper<T, R> implements Function {
    public static final NotificationListMapper INSTANCE = new NotificationListMapper<>();

    @Override
    public final Object apply(Object obj) throws IOException {
        Response response = (Response) obj;
        if (response.isSuccessful()) {
            Resource.Companion companion = Resource.Companion;
            NotificationResponse notificationResponse = (NotificationResponse) response.body();
            // A successful reply with no body gives success(null) instead of throwing.
            return companion.success(notificationResponse != null ? notificationResponse.getNotifications() : null);
        }
        Resource.Companion companion2 = Resource.Companion;
        Gson gson = new Gson();
        ResponseBody errorBody = response.errorBody();
        return companion2.error(gson.fromJson(errorBody.string(), NoBodyResponse.class).getMessage(), null);
    }
}
