package app.membership;

import android.util.Log;

import com.alroro.app.AlroRoApplication;

import h.c.a0.f_2;
import h.c.z.e_2;

import j.s.c.j_2;

import java.io.IOException;
import java.net.SocketException;

public final class UndeliverableErrorHandler<T> implements f_2 {
    public static final UndeliverableErrorHandler INSTANCE = new UndeliverableErrorHandler<>();

    @Override
    public void b(Object o) {
        Throwable error = (Throwable) o;

        j_2.e(error, "throwableParam");

        final Throwable throwable;
        // A wrapped error is unwrapped first, so the cause rather than the wrapper is classified
        // below.
        boolean isWrapped = error instanceof e_2;

        if (isWrapped == true) {
            throwable = error.getCause();
            j_2.c(throwable);
        } else {
            throwable = error;
        }

        boolean isIoError = throwable instanceof IOException;

        String simpName;
        // I/O and interruption errors take no branch and are dropped silently.
        if (!isIoError && !(throwable instanceof SocketException) && !(throwable instanceof InterruptedException)) {
            boolean isNullPointer = throwable instanceof NullPointerException;
            if (!isNullPointer && !(throwable instanceof IllegalArgumentException)) {
                boolean isIllegalState = throwable instanceof IllegalStateException;
                // Illegal-state errors go to the thread's uncaught handler; with no handler set
                // they are dropped.
                if (isIllegalState == true) {
                    Thread current = Thread.currentThread();
                    j_2.d(current, "Thread.currentThread()");
                    Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
                    if (handler != null) {
                        handler.uncaughtException(Thread.currentThread(), throwable);
                    }
                } else {
                    // Undeliverable exception received, not sure what to do
                    simpName = AlroRoApplication.class.getSimpleName();
                    j_2.d(simpName, "AlroRoApplication::class.java.simpleName");
                    j_2.e(simpName, "tag");
                    j_2.e("Undeliverable exception received, not sure what to do", "msg");

                    // Index 0 is this method's frame, so index 1 logs the line of whatever called
                    // b.
                    StackTraceElement stackTraceElement = (new Exception()).getStackTrace()[1];
                    j_2.d(stackTraceElement, "element");
                    int lineNumber = stackTraceElement.getLineNumber();
                    String message = "[MemberShip] [Line = " + lineNumber + "] -- " + "Undeliverable exception received, not sure what to do";
                    // Every remaining error type is only logged as a warning, never rethrown.
                    Log.w(simpName, message, throwable);
                    return;
                }
            } else {
                // Null-pointer and illegal-argument errors are forwarded to the uncaught handler
                // too.
                Thread current = Thread.currentThread();
                j_2.d(current, "Thread.currentThread()");
                Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
    }
}
