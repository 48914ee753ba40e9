/*
 * Coroutine body for MainActivity's initTmsApi: it creates a ZalreRenManager for the activity and
 * sends one request whose result goes to TmsInitCallback. The body never suspends and returns Unit
 * once the request is sent; the callback runs whenever the manager answers. create and invoke each
 * build a fresh instance bound to the same activity.
 */
package app.guide;

import com.alroro.app.ui.main.MainActivity;

import app.zalreren.ZalreRenManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alroro.app.ui.main.MainActivity$initTmsApi$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class TmsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    private CoroutineScope coroutineScope;

    public final MainActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any request is made.
        ResultKt.throwOnFailure(obj);
        ZalreRenManager zalreRenManager = new ZalreRenManager(activity);
        zalreRenManager.requestZalreRen(new TmsInitCallback(this));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation<? super Unit> completion = (Continuation) obj2;
        // invoke builds a new instance with the given completion and runs its body straight away,
        // so each launch gets its own scope field.
        TmsInitCoroutine coroutine = new TmsInitCoroutine(activity, completion);
        coroutine.coroutineScope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TmsInitCoroutine coroutine = new TmsInitCoroutine(activity, completion);
        coroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public TmsInitCoroutine(MainActivity mainActivity) {
        this(mainActivity, null);
    }

    public TmsInitCoroutine(MainActivity mainActivity, Continuation completion) {
        super(2, completion);
        activity = mainActivity;
    }
}
