package app.push.message;

/**
 * One row of TBL_LOGS: a push API call (log type "A") or another log entry.
 */
public class ApiLogEntity {
    public String date;
    public String time;
    public String logType;
    public String api;
    public String param;
    public String result;
}
