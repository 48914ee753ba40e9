package app.push.message;

/**
 * One row of TBL_LOGS: the date and time of an API call, its log type ("A" for API calls), the API
 * name, the request params and the decrypted result.
 */
public class ApiLogEntity {
    public String date;
    public String time;
    public String logType;
    public String api;
    public String param;
    public String result;
}
