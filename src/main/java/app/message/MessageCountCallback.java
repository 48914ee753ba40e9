/*
 * Handles a message request's response by passing the unread message count to a caller-supplied
 * function. The response code is only logged. In both cases the count comes from the TmsManager
 * instance for the held context, not from the JSON response, and it is passed as a boxed Integer.
 */
package app.message;

import app.api2.ApiClient;
import app.dialog.TmsManager;
import app.util.AppLog;

import org.json.JSONObject;

public final class MessageCountCallback implements ApiClient.ResponseCallback {
    public final ContextHolder holder;
    public final kotlin.jvm.functions.Function1 callback;

    public MessageCountCallback(ContextHolder contextHolder, kotlin.jvm.functions.Function1 callback) {
        this.holder = contextHolder;
        this.callback = callback;
    }

    @Override
    public final void onResult(String code, JSONObject response) {
        String successCode = "000";
        // areEqual is null-safe, so a null code is logged as an error instead of throwing.
        boolean success = kotlin.jvm.internal.Intrinsics.areEqual(successCode, code);
        String tag = "aaa";
        if (success) {
            AppLog.logger.debug(tag, "getMsgs()  CODE_SUCCESS");
        } else {
            AppLog.logger.error(tag, "getMsgs()  Error code : ".concat(String.valueOf(code)));
        }
        TmsManager instance = TmsManager.getInstance(this.holder.context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "TMS.getInstance(context)");
        int unreadCount = instance.getUnreadCount();
        this.callback.invoke(Integer.valueOf(unreadCount));
    }
}
