/*
 * Maps a Retrofit widget-info reply to a Resource, logging the reply's status and code first. A
 * 2xx reply becomes success with the raw body. Any other reply becomes error with the message from
 * the parsed error body. This error, unlike the other mappers, also carries response.body() as its
 * data.
 */
package app.message;

import com.google.gson.Gson;
import com.alroro.app.api.protocol.response.NoBodyResponse;
import com.alroro.app.api.protocol.response.WidgetInfoResponse;
import com.alroro.app.vo.Resource;

import io.reactivex.functions.Function;

import java.io.IOException;

import app.util.AppLog;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class WidgetInfoResponseMapper<T, R> implements Function {
    public static final WidgetInfoResponseMapper INSTANCE = new WidgetInfoResponseMapper<>();

    @Override
    public final Object apply(Object obj) throws IOException {
        Response response = (Response) obj;
        AppLog.Logger logger = AppLog.logger;
        StringBuilder builder = new StringBuilder().append("status: ");
        // body() is read and null-checked twice. When there is no body, the log line reads
        // "status: null  code: null".
        WidgetInfoResponse widgetInfoResponse = (WidgetInfoResponse) response.body();
        StringBuilder sb = builder.append(widgetInfoResponse != null ? widgetInfoResponse.getStatus() : null).append("  code: ");
        WidgetInfoResponse widgetInfoResponse2 = (WidgetInfoResponse) response.body();
        // The log is written before success is checked, so both outcomes are recorded.
        logger.debug("aaa", sb.append(widgetInfoResponse2 != null ? widgetInfoResponse2.getCode() : null).append(' ').toString());
        if (response.isSuccessful()) {
            logger.debug("aaa", "success");
            return Resource.Companion.success(response.body());
        }
        logger.debug("aaa", "error");
        Gson gson = new Gson();
        ResponseBody errorBody = response.errorBody();
        String message = gson.fromJson(errorBody.string(), NoBodyResponse.class).getMessage();
        // Retrofit's body() is null for a reply that is not 2xx, so the data passed here is null
        // on this path.
        return Resource.Companion.error(message, response.body());
    }
}
