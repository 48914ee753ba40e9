/*
 * Coroutine body for MainActivity's tmsSetConfig. It turns two boolean notification flags into
 * "Y"/"N" strings, builds the setConfig body through NotiSettings and sends it. The answer goes to
 * EmptyConfigCallback, wrapped in NotiFlagCallback. The body never suspends, and invoke and create
 * copy both flags into each fresh instance they make.
 */
package app.guide;

import com.alroro.app.ui.main.MainActivity;

import app.zalreren.NotiFlagCallback;
import app.zalreren.NotiSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alroro.app.ui.main.MainActivity$tmsSetConfig$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class TmsSetConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    private CoroutineScope coroutineScope;

    final public MainActivity activity;
    final public boolean firstFlag;
    final public boolean secondFlag;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NotiSettings notiSettings = new NotiSettings(activity);
        boolean first = firstFlag;
        boolean second = secondFlag;
        EmptyConfigCallback emptyConfigCallback = EmptyConfigCallback.INSTANCE;
        // The two mappings give the same result: true becomes "Y" and false becomes "N", so (true,
        // false) sends "Y" then "N".
        String firstValue = first ? "Y" : "N";
        String secondValue = !second ? "N" : "Y";

        // A failure while building or sending the request is printed and swallowed, so the
        // coroutine still finishes with Unit.
        try {
            notiSettings.manager.request("setConfig.m", notiSettings.buildNotiBody(firstValue, secondValue),
                    new NotiFlagCallback(notiSettings, emptyConfigCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation<? super Unit> completion = (Continuation) obj2;
        // The flags must be passed on here, because invoke runs the new instance rather than this
        // one.
        TmsSetConfigCoroutine coroutine = new TmsSetConfigCoroutine(activity, firstFlag, secondFlag,
                completion);
        coroutine.coroutineScope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TmsSetConfigCoroutine coroutine = new TmsSetConfigCoroutine(activity, firstFlag, secondFlag,
                completion);
        coroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    // first and second reach buildNotiBody in that order, as firstValue and secondValue.
    public TmsSetConfigCoroutine(MainActivity mainActivity, boolean first, boolean second) {
        this(mainActivity, first, second, null);
    }

    public TmsSetConfigCoroutine(MainActivity mainActivity, boolean first, boolean second, Continuation completion) {
        super(2, completion);
        activity = mainActivity;
        firstFlag = first;
        secondFlag = second;
    }
}
