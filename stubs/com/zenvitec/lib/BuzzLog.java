/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's log.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.lib;

public final class BuzzLog {
    public static void d(String tag, String message) { android.util.Log.d(tag, message); }
    public static void d(String tag, Throwable throwable) { android.util.Log.d(tag, String.valueOf(throwable)); }
    public static void d(String tag, String message, Throwable throwable) { android.util.Log.d(tag, message, throwable); }
    public static void e(String tag, String message) { android.util.Log.e(tag, message); }
    public static void e(String tag, String message, Throwable throwable) { android.util.Log.e(tag, message, throwable); }
    public static void e(String tag, Throwable throwable) { android.util.Log.e(tag, String.valueOf(throwable), throwable); }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void e(String tag, Throwable throwable) { BuzzLog.e(tag, throwable); }
        public void e(String tag, String message) { BuzzLog.e(tag, message); }
        public void e(String tag, String message, Throwable throwable) { BuzzLog.e(tag, message, throwable); }
    }
}
