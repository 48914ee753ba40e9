/*
 * Builds a JSON report of stored logs for each day from a given date onward, reading rows through
 * selectLogs in two passes. The first pass reads "A" rows into "apiLogs" and the second reads "P"
 * rows into "privateLogs". Each kind is written only when its preference flag is "Y". API rows
 * become a per-date list of time, api, param and result. Private rows are grouped by the first two
 * characters of their time. putMaxValue and findMaxKey pick, within each hour, the text that had
 * the largest gap in seconds. The result is null when no row was read or a JSONException occurs.
 */
package app.zalreren;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api2.ApiClient;
import app.database.MessageDatabase;
import app.dialog.TmsUtils;

public class LogCollector {

	public MessageDatabase db;
	public Context context;
	public ApiClient manager;

	public LogCollector(Context context) {
		manager = ApiClient.getInstance(context);
		this.db = manager.database;
		this.context = context;
	}

	public JSONObject collectLogs(String date) {
		try {
			String selectedHour = "";
			long lastTime = 0L;
			String dateTime = "";
			String lastHour = "";
			String endLog = "";
			Cursor cursor = null;
			HashMap<String, Long> valueMap = new HashMap<>();
			JSONObject jsonObject = new JSONObject();

			// This is the number of days read in each pass; when it is zero or negative the inner
			// loop reads nothing.
			long diffCount = TmsUtils.daysBetween(date, TmsUtils.currentDateSeoul());
			String tempStr = date;

			// hasRows is shared by both passes and set before the flag checks, so any row read
			// prevents the null result even if it was kept out of the output.
			Boolean hasRows = false;
			String api_name = "";

			// Pass 0 reads "A" rows and pass 1 reads "P" rows; api_name picks the key under which
			// each pass's per-date object is stored.
			for (int i = 0; i < 2; i++) {
				JSONObject jDate = new JSONObject();
				JSONObject jObject = new JSONObject();
				JSONArray jLogs = new JSONArray();
				StringBuilder builder = new StringBuilder(1024);
				StringBuilder sBuilder = new StringBuilder(1024);

				/* temp 초기화 */
				selectedHour = "";
				// The hour-grouping state restarts each pass; endLog "-1" means no previous
				// private text exists, so a first row in hour "00" records no gap.
				endLog = "-1";
				lastTime = 0L;
				lastHour = "00";
				dateTime = "000000";
				tempStr = date;
				int logCountVal = 0;
				/* temp 초기화 */

				for (int y = 0; y < diffCount; y++) {
					// This counts the current day's private rows so the last one can be found by
					// comparing with the cursor's row count.
					logCountVal = 0;

					if (i == 0) {
						cursor = db.selectLogs("A", tempStr);
						api_name = "apiLogs";
					} else if (i == 1) {
						cursor = db.selectLogs("P", tempStr);
						api_name = "privateLogs";
					}
					while (cursor.moveToNext()) {

						hasRows = true;
						String id_ = cursor.getString(cursor.getColumnIndexOrThrow("_ID"));
						String log_type_flag = cursor.getString(cursor.getColumnIndexOrThrow("LOG_TYPE_FLAG"));
						String _date = "", _time = "", api = "", param = "", result = "", privateLog = "";

						if ("A".equals(log_type_flag)) {
							_date = cursor.getString(cursor.getColumnIndexOrThrow("_DATE"));
							_time = cursor.getString(cursor.getColumnIndexOrThrow("_TIME"));
							api = cursor.getString(cursor.getColumnIndexOrThrow("API"));
							param = cursor.getString(cursor.getColumnIndexOrThrow("PARAM"));
							result = cursor.getString(cursor.getColumnIndexOrThrow("RESULT"));
						} else if ("P".equals(log_type_flag)) {
							_date = cursor.getString(cursor.getColumnIndexOrThrow("_DATE"));
							_time = cursor.getString(cursor.getColumnIndexOrThrow("_TIME"));
							privateLog = cursor.getString(cursor.getColumnIndexOrThrow("PRIVATELOG"));
						}


						//api 리스트 생성
						if ("A".equals(log_type_flag) && "Y".equals(TmsUtils.getValue(context, "api_log_flag"))) {

							jDate.put("time", _time);
							jDate.put("api", api);
							jDate.put("param", param);
							jDate.put("result", result);
							jLogs.put(jDate);

							// A fresh object is needed because the one just added stays referenced
							// by jLogs.
							jDate = new JSONObject();
						}
						//privateLog 리스트 생성
						else if ("P".equals(log_type_flag) && "Y".equals(TmsUtils.getValue(context, "private_log_flag"))) {

							selectedHour = _time.substring(0, 2);
							// dateTime holds the previous private row's time, so lastTime is the
							// gap from that row to this one.
							lastTime = TmsUtils.secondsBetween(dateTime, _time, tempStr);

							/* 시간이 같을 경우 */
							if (selectedHour.equals(lastHour)) {

								// Within the same hour the text is appended, and the gap is
								// recorded against the previous row's text.
								builder.append(privateLog);
								if (!endLog.equals("-1")) {
									putMaxValue(valueMap, lastTime, endLog);
								}

								/* 시간이 다를 경우 */
							} else {
								// When the hour changes, the finished hour keeps only the last 10
								// characters of its joined text; for example, 25 characters leave
								// characters 16 to 25. Its longest-gap text goes into sBuilder
								// with a "|", and the map starts empty for the new hour.
								String temp = builder.toString();
								if (temp.length() >= 10)
									temp = temp.substring(temp.length() - 10, temp.length());
								putMaxValue(valueMap, lastTime, endLog);
								jDate.put(lastHour, temp);
								builder.delete(0, builder.length());
								builder.append(privateLog);
								sBuilder.append(findMaxKey(valueMap) + "|");
								valueMap.clear();

							}

							// On the cursor's last row the current hour is flushed the same way,
							// and "S" gets every longest-gap text joined by "|" with the trailing
							// separator cut off.
							if (cursor.getCount() - 1 == logCountVal) {
								String temp = builder.toString();
								if (temp.length() >= 10) {
									temp = temp.substring(temp.length() - 10, temp.length());
								}
								sBuilder.append(findMaxKey(valueMap) + "|");
								jDate.put(lastHour, temp);
								jDate.put("S", sBuilder.toString().substring(0, sBuilder.length() - 1));
							}

							logCountVal++;
							// The current row becomes the previous one for the next gap and hour
							// comparison.
							endLog = privateLog;
							lastHour = selectedHour;
							dateTime = _time;
						}

					} //while cursor
					cursor.close();

					// The API pass stores its list under the date; the private pass stores the
					// hour map and starts a new one for the next day.
					if (i == 0) {
						jObject.put(tempStr, jLogs);
						tempStr = TmsUtils.nextDay(tempStr);
					} else if (i == 1) {
						jObject.put(tempStr, jDate);
						jDate = new JSONObject();
						tempStr = TmsUtils.nextDay(tempStr);
					}

				}

				jsonObject.put(api_name, jObject);
			}


			if (!hasRows) {
				jsonObject = null;
			}

			return jsonObject;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Keeps the larger of the stored and new value for endLog; for example, stored 30 with new 12
	 * keeps 30, and new 45 replaces it.
	 */
	public final void putMaxValue(HashMap<String, Long> map, long second, String endLog) {
		long loggingCount = second;
		if (map.containsKey(endLog)) {
			long savedValue = Long.valueOf(map.get(endLog));

			if (savedValue > loggingCount) {
				loggingCount = savedValue;
			}
		}

		map.put(endLog, loggingCount);
	}

	/**
	 * Returns the key with the largest value, or "" for an empty map. Because ties use <=, the key
	 * met later in HashMap iteration order wins, and that order is not fixed.
	 */
	public final String findMaxKey(HashMap<String, Long> map) {
		Long maxVal = 0L;
		String maxValKey = "";
		Iterator<String> iterator = map.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();
			long mapValue = map.get(key);
			if (maxVal <= mapValue) {
				maxValKey = key;
				maxVal = mapValue;
			}
		}

		return maxValKey;
	}
}
