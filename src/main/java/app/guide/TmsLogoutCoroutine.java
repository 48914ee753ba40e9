/*
 * Coroutine body for MainActivity's tmsLogout. It clears the locally stored TMS customer id and
 * message marker, empties the local database, and then sends a logout request. The answer goes to
 * an inline callback wrapped in LogoutFlagsHandler. Like the other TMS coroutines here, it never
 * suspends and returns as soon as the request is sent.
 */
package app.guide;

import app.api2.ApiClient;
import app.zalreren.LogoutContext;
import app.zalreren.LogoutFlagsHandler;
import app.dialog.TmsUtils;
import app.util.AppLog;

import com.alroro.app.ui.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

@DebugMetadata(c = "com.alroro.app.ui.main.MainActivity$tmsLogout$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class TmsLogoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    private CoroutineScope coroutineScope;

    final public MainActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LogoutContext logoutContext = new LogoutContext(activity);
        // The callback logs every code and JSON body and logs success again for "000"; it changes
        // no state.
        ApiClient.ResponseCallback responseCallback = new ApiClient.ResponseCallback() {
            @Override
            final public void onResult(String responseCode, JSONObject jsonObject) {
                AppLog.Logger logger = AppLog.logger;
                logger.debug("aaa", "tmsLogout() code: " + responseCode + "  , json : " + jsonObject);
                if (Intrinsics.areEqual("000", responseCode)) {
                    logger.debug("aaa", "tmsLogout() CODE_SUCCESS");
                    MainActivity mainActivity = activity;
                    int i = MainActivity.DEFAULT_INT;
                }
            }
        };

        // Local clean-up runs before the request, so the stored id and database are cleared
        // whatever the server answers. An exception at any step skips the later steps: if
        // deleteAll fails, no logout request is sent.
        try {
            TmsUtils.putValue(logoutContext.context, "cust_id", "");
            TmsUtils.putValue(logoutContext.context, "max_user_msg_id", "-1");
            logoutContext.database.deleteAll();
            logoutContext.sdk.request("logout.m", new JSONObject(), new LogoutFlagsHandler(logoutContext, responseCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation<? super Unit> completion = (Continuation) obj2;
        // invoke builds a new instance with the given completion and runs its body synchronously,
        // then returns Unit.
        TmsLogoutCoroutine coroutine = new TmsLogoutCoroutine(activity, completion);
        coroutine.coroutineScope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TmsLogoutCoroutine coroutine = new TmsLogoutCoroutine(activity, completion);
        coroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public TmsLogoutCoroutine(MainActivity mainActivity) {
        this(mainActivity, null);
    }

    public TmsLogoutCoroutine(MainActivity mainActivity, Continuation completion) {
        super(2, completion);
        activity = mainActivity;
    }
}
