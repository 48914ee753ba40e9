/*
 * Wraps another response callback. On code "000" it deletes stored log rows one day at a time and
 * then moves the saved date markers forward. Whatever the code, it then hands the code and data to
 * the wrapped callback, including when the cleanup throws, since that exception is only printed.
 */
package app.zalreren;

import org.json.JSONObject;

import app.api2.ApiClient;
import app.dialog.TmsUtils;

public class LogCleanupCallback implements ApiClient.ResponseCallback {
    public final LogCollector logCollector;
    public final ApiClient.ResponseCallback callback;

    public LogCleanupCallback(LogCollector logCollector, ApiClient.ResponseCallback callback) {
        this.logCollector = logCollector;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, JSONObject data) {
        if ("000".equals(code)) {
            try {
                // 마지막 전송일부터 오늘 전날까지의 로그 삭제
                String date = TmsUtils.getValue(logCollector.context, "yesterday");
                long days = TmsUtils.daysBetween(date, TmsUtils.currentDateSeoul());
                // There is one delete per day, from the saved "yesterday" date up to but not
                // including today's Seoul date; a gap of zero or less deletes nothing.
                for (int i = 0; i < days; i++) {
                    logCollector.db.delete("TBL_LOGS", "_DATE=?", new String[]{date});
                    date = TmsUtils.nextDay(date);
                }
                // Resetting the marker to today makes the next cleanup start where this one ended.
                TmsUtils.putValue(logCollector.context, "yesterday", TmsUtils.currentDateSeoul());
                TmsUtils.putValue(logCollector.context, "oneday_log", "Y");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) callback.onResult(code, data);
    }
}
