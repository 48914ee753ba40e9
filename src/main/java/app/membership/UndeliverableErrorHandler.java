/*
 * Sorts errors that RxJava could not deliver to a subscriber. A wrapping UndeliverableException is
 * first unwrapped to its cause. IO, socket and interruption errors are dropped silently.
 * Null-pointer, illegal-argument and illegal-state errors go to the current thread's uncaught
 * exception handler if it has one. Anything else is logged as a warning tagged with the caller's
 * line number. One shared INSTANCE is provided, and the handler keeps no state.
 */
package app.membership;

import android.util.Log;

import com.alroro.app.AlroRoApplication;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.SocketException;

public final class UndeliverableErrorHandler<T> implements Consumer<Object> {
    public static final UndeliverableErrorHandler INSTANCE = new UndeliverableErrorHandler<>();

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;

        Intrinsics.checkNotNullParameter(error, "throwableParam");

        final Throwable throwable;
        boolean isWrapped = error instanceof UndeliverableException;

        // A wrapper with no cause fails the null check below and throws from inside the handler
        // itself.
        if (isWrapped == true) {
            throwable = error.getCause();
            Intrinsics.checkNotNull(throwable);
        } else {
            throwable = error;
        }

        boolean isIoError = throwable instanceof IOException;

        String simpName;
        // Example: an UndeliverableException wrapping a SocketTimeoutException unwraps to an
        // IOException and skips every branch, so nothing is logged or rethrown.
        if (!isIoError && !(throwable instanceof SocketException) && !(throwable instanceof InterruptedException)) {
            boolean isNullPointer = throwable instanceof NullPointerException;
            if (!isNullPointer && !(throwable instanceof IllegalArgumentException)) {
                boolean isIllegalState = throwable instanceof IllegalStateException;
                if (isIllegalState == true) {
                    Thread current = Thread.currentThread();
                    Intrinsics.checkNotNullExpressionValue(current, "Thread.currentThread()");
                    Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
                    // If the thread has no handler set, the error is dropped without any log.
                    if (handler != null) {
                        handler.uncaughtException(Thread.currentThread(), throwable);
                    }
                } else {
                    // Undeliverable exception received, not sure what to do
                    simpName = AlroRoApplication.class.getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(simpName, "AlroRoApplication::class.java.simpleName");
                    Intrinsics.checkNotNullParameter(simpName, "tag");
                    Intrinsics.checkNotNullParameter("Undeliverable exception received, not sure what to do", "msg");

                    // Frame 0 is this method, so frame 1 is its caller, and the logged line number
                    // is the caller's line, not this one.
                    StackTraceElement stackTraceElement = (new Exception()).getStackTrace()[1];
                    Intrinsics.checkNotNullExpressionValue(stackTraceElement, "element");
                    int lineNumber = stackTraceElement.getLineNumber();
                    String message = "[MemberShip] [Line = " + lineNumber + "] -- " + "Undeliverable exception received, not sure what to do";
                    Log.w(simpName, message, throwable);
                    return;
                }
            } else {
                Thread current = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(current, "Thread.currentThread()");
                Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
    }
}
