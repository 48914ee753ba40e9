/*
 * Thin wrapper over android.util.Log under the tag in tag, silent unless enabled is set to true.
 * debug, info, warn and error prefix each message with the caller's file name and line from
 * getCallerLocation, then print picks the Log method for that level.
 */
package app.push.notification;

import android.text.TextUtils;
import android.util.Log;

public class TmsLog {
	public static String tag = "TMS";
	public static Boolean enabled = Boolean.FALSE;
	
	static {
		new ThreadLocal() {
		};
	}

	private static final int LOG_LEVEL_DEBUG = 0;
	private static final int LOG_LEVEL_INFO = 1;
	private static final int LOG_LEVEL_WARN = 2;
	private static final int LOG_LEVEL_ERROR = 3;
	
	/**
	 * 디버그 메시지 출력
	 */
	public final static void debug(String str) {
		print(LOG_LEVEL_DEBUG, getCallerLocation(4) + "> " + str);
	}
	
	/**
	 * 정보 메시지 출력
	 */
	public final static void info(String str) {
		print(LOG_LEVEL_INFO, getCallerLocation(4) + "> " + str);
	}
	
	/**
	 * 에러 메시지 출력
	 */
	public final static void error(String str) {
		print(LOG_LEVEL_ERROR, getCallerLocation(4) + "> " + str);
	}
	
	/**
	 * 경고 메시지 출력
	 */
	public final static void warn(String str) {
		print(LOG_LEVEL_WARN, getCallerLocation(4) + "> " + str);
	}
	
	/**
	 * 메시지 출력
	 */
	public static void print(int level, String str) {
		if (!enabled) return;
		
		// A level outside 0 to 3 matches none of these checks and logs nothing.
		if (level == LOG_LEVEL_DEBUG)
			Log.d(tag, str);
		
		if (level == LOG_LEVEL_INFO)
			Log.i(tag, str);
		
		if (level == LOG_LEVEL_WARN)
			Log.w(tag, str);
		
		if (level == LOG_LEVEL_ERROR)
			Log.e(tag, str);
	}
	
	/**
	 * logging 한 코드의 위치를 반환한다.
	 */
	public static final String getCallerLocation(int depth) {
		// The public log methods pass 4, so frame 4 of the current
		// thread's stack trace is read.
        StringBuilder sb = new StringBuilder();

        String sourceName;
		try {
			// An index past the end of the stack throws and is caught, so the placeholders FFF and
			// LLL appear in the prefix instead of a file and line.
			sourceName = Thread.currentThread().getStackTrace()[depth].getFileName();
		} catch (Throwable t) {
			sourceName = "FFF";
		}
        
        if (!TextUtils.isEmpty(sourceName)) {
            sb.append(sourceName).append(":");
        }

        String sourceLine;
		try {
			sourceLine = String.valueOf(Thread.currentThread().getStackTrace()[depth].getLineNumber());
		} catch (Throwable t) {
			sourceLine = "LLL";
		}

        sb.append(sourceLine);

        return sb.toString();
	}
}
