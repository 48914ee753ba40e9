/*
 * Debug logging helper that prefixes each message with the calling method, file and line, read
 * from the current thread's stack trace. The static methods and the shared Logger instance both
 * write through android.util.Log. They write only while debugEnabled is true, and that flag is
 * computed once when the class loads.
 */
package app.util;

import android.util.Log;

import app.membership.state.BuildType;

import kotlin.jvm.internal.Intrinsics;

public final class AppLog {
    public static final AppLog.Logger logger = new AppLog.Logger();
    /**
     * Set at class initialization from the Debug and Stage build types; since it is non-final, it
     * can also be switched at runtime.
     */
    public static boolean debugEnabled = Intrinsics.areEqual("release", BuildType.Debug.getType()) || Intrinsics.areEqual("release", BuildType.Stage.getType());

    /**
     * Kotlin-style entry points: they call callerInfo directly, the same depth as
     * logger.debug/error, so the location logged is the caller's.
     */
    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, logger.callerInfo(message)[1]);
        }
    }

    public static void error(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, logger.callerInfo(message)[1]);
        }
    }

    public static final class Logger {

        // Returns the caller's file name and a "method(file:line) message" text
        public final String[] callerInfo(String message) {
            Thread thread = Thread.currentThread();

            // Index 4 assumes exactly two frames, debug or error and then callerInfo, sit between
            // the caller and the stack-trace frames on top. Calling callerInfo directly or through
            // another wrapper would log the wrong location.
            StackTraceElement ste = thread.getStackTrace()[4];
            StringBuilder sb = new StringBuilder();
            String methodName = ste.getMethodName();
            // Null method or file names become empty strings, keeping the shape, e.g.
            // "onCreate(Main.java:42) started" or "(:42) started".
            if (methodName == null) {
                methodName = "";
            }
            sb.append(methodName);
            sb.append("(");
            String fileName = ste.getFileName();
            if (fileName == null) {
                fileName = "";
            }
            sb.append(fileName);
            sb.append(":");
            sb.append(ste.getLineNumber());
            sb.append(") ");
            // A null or empty message leaves only the location text followed by a trailing space.
            if (message != null && message.length() > 0) {
                sb.append(message);
            }
            String fileName2 = ste.getFileName();

            // Element 0 is the bare file name; every shown caller reads only element 1.
            return new String[]{fileName2 != null ? fileName2 : "", sb.toString()};
        }

        public final void debug(String tag, String message) {
                if (AppLog.debugEnabled) {
                    Log.d(tag, callerInfo(message)[1]);
                }
        }


        public final void error(String tag, String message) {
            if (AppLog.debugEnabled) {
                Log.e(tag, callerInfo(message)[1]);
            }
        }
    }

}
