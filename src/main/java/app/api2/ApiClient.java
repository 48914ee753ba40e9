/*
 * Sends encrypted POST requests to a configured server through the shared Volley queue and reports
 * each outcome to a ResponseCallback as a code plus a JSON object. request runs its checks in
 * order: licence flags, URL, logging setup, network, then device certification. Only after those
 * checks does it encrypt the params with encryptParams and queue a StringRequest. Both the success
 * and error listeners funnel into handleResponse, which decrypts, logs, checks the session age and
 * then reports success, reports failure or starts re-certification. apiLog, apiLogEnabled and
 * lastParams are per-client state overwritten by each call, so they describe only the most recent
 * request.
 */
package app.api2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import app.dialog.TmsUtils;
import app.zalreren.ZalreRenManager;
import app.push.notification.AppPrefs;
import app.push.notification.ConfigUtils;
import app.push.notification.NotificationHelper;
import app.push.notification.StringUtils;
import app.push.notification.TmsLog;
import app.push.sdk.common.security.CryptoUtils;
import app.database.MessageDatabase;
import app.push.message.ApiLogEntity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Receives "000" with the parsed reply on success; on failure the object is either the {code,
     * msg} built by request or the server reply, and both arguments are null when handleResponse
     * fails before reading a code.
     */
    public interface ResponseCallback{
        void onResult(String code, JSONObject result);
    }

    /**
     * Created on the first getInstance call; later calls ignore their Context argument and return
     * this object.
     */
    public static ApiClient instance;

    public final HttpQueue httpClient;

    public AppPrefs prefs;
    public String zalreRenStatus;
    public MessageDatabase database;

    /**
     * Recomputed on every request call and read again by handleResponse when the reply arrives, so
     * a request issued in between decides whether the earlier reply is logged.
     */
    public Boolean apiLogEnabled = false;
    public ApiLogEntity apiLog;
    /**
     * Params of the last request that reached the encryption step; ZalreRenRetryCallback copies
     * this value when a session expires.
     */
    public JSONObject lastParams;

    public Context context;

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * MessageDatabase and HttpQueue are process-wide singletons, while prefs and apiLog belong to
     * this client.
     */
    public ApiClient(Context context) {
        this.context = context;
        prefs = new AppPrefs(this.context);
        apiLog = new ApiLogEntity();
        database = MessageDatabase.getInstance(this.context);
        httpClient = HttpQueue.HttpQueueHolder.instance;
    }

    /**
     * Every Exception is turned into a single callback by the catch at the end; the throws clause
     * is there only because the JSONObject.put calls inside that catch can themselves throw.
     */
    public synchronized  void request(final String urlApi, final JSONObject params, final ResponseCallback callback) throws Exception {
        TmsLog.info("API:request=" + urlApi);
        try {
            // Flag "E" or lock "Y" refuses every API, certification included, with 907 before any
            // other check runs.
            if ("E".equals(NotificationHelper.getLicenseFlag(context)) || "Y".equals(TmsUtils.getValue(context, "sdk_lock_flag"))) {
                throw new ApiException2("907", "SDK License Expired");
            }

            // Under a pending licence only zalreRen.m may go out, and only while isLicenseValid
            // holds. A failing date comparison leaves it false, so the call is refused with 906.
            // On success the stored date moves to today.
            if ("P".equals(NotificationHelper.getLicenseFlag(context))) {
                boolean isLicenseValid = false;
                String dateString = TmsUtils.getValue(context, "license_yesterday");
                String todayString = TmsUtils.currentDateSeoul();
                try {
                    isLicenseValid = TmsUtils.isAfterDate(dateString, todayString);
                } catch (Exception ignored) {
                }

                if ("zalreRen.m".equals(urlApi) && isLicenseValid) {
                    TmsUtils.putValue(context, "license_yesterday", todayString);
                } else {
                    throw new ApiException2("906", "SDK License Pending");
                }
            }

            // Because this runs after the licence checks, a null URL under a pending licence is
            // reported as 906, not 904.
            if (urlApi == null || "".equals(urlApi)) {
                throw new ApiException2("904", "url is null");
            }

            // apiLog is one shared object holding the fields of the latest request. RESULT is
            // added in handleResponse. The api field drops the last two characters, so
            // "zalreRen.m" becomes "zalreRen". A null params fails here and is reported as 902
            // before the 905 check.
            apiLogEnabled = !"collectLog.m".equals(urlApi);
            if (apiLogEnabled) {
                apiLog.date = TmsUtils.currentDateSeoul();
                apiLog.time = TmsUtils.currentTimeSeoul();
                apiLog.logType = "A";
                apiLog.api = urlApi.substring(0, urlApi.length() - 2);
                apiLog.param = params.toString();
            }

            //Check Network
            boolean networkAvailable = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()
                    || ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
            // Code 902 is shared with the Volley error listener and with any non-ApiException2
            // caught below, so only the msg text tells these cases apart.
            if (!networkAvailable) {
                throw new ApiException2("902", "network not available");
            }

            // The stored server_url takes precedence over the packaged api_server_url; if both are
            // missing or throw, the request URL becomes urlApi alone.
            String serverUrl = "";
            try {
                serverUrl = TmsUtils.getValue(context, Constants.SERVER_URL);
                if (TextUtils.isEmpty(serverUrl)) {
                    serverUrl = ConfigUtils.getValue(context, "api_server_url");
                }
            } catch (Exception e) {
                e.printStackTrace();
                serverUrl = "";
            }
            TmsLog.debug(" SERVER_URL + url = " + serverUrl + urlApi);
            SharedPreferences pref_tms = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor sp_edit = pref_tms.edit();

            try {
                // Any value other than zalreren_complete, the empty default included, sends
                // ordinary APIs through certification below.
                zalreRenStatus = pref_tms.getString("pref_zalreren_status", "");
            } catch (Exception e) {
                zalreRenStatus = "";
                e.printStackTrace();
            }
            // Every API except zalreRen.m and collectLog.m needs a completed device certificate.
            // Otherwise certification runs first, and on "000" this method is called again with
            // the same arguments. On any other code the certification result is passed to the
            // caller.
            if (!"zalreRen.m".equals(urlApi) && !"collectLog.m".equals(urlApi) && !"zalreren_complete".equals(zalreRenStatus)) {
                //Device Cert
                TmsLog.debug(" ZalreRen Status -> " + zalreRenStatus);
                NotificationHelper.setZalreRenStatus(context,"zalreren_progress");
                ZalreRenManager zalreRen = new ZalreRenManager(context);
                zalreRen.requestZalreRen(new ResponseCallback() {
                    @Override
                    public void onResult(String errorCode, JSONObject result) {
                        try {
                            if ("000".equals(errorCode)) {
                                NotificationHelper.setZalreRenStatus(context,"zalreren_complete");
                                // Re-entering request repeats every check from the start, licence
                                // and network included, before sending.
                                request(urlApi, params, callback);
                            } else {
                                NotificationHelper.setZalreRenStatus(context,"zalreren_fail");
                                if (callback != null)
                                    callback.onResult(errorCode, result);
                            }
                        } catch (Exception e) {
                            TmsLog.error(e.getMessage());
                        }
                    }
                });
            } else {
                // Only collectLog.m can reach this with null params, because for other URLs
                // params.toString() in the logging block fails first; an empty JSON object prints
                // as "{}" and passes.
                if (params == null || "".equals(params.toString())) {
                    throw new ApiException2("905", "params are null");
                }
                TmsLog.debug(" params(json) = " + params.toString());

                //encrypt
                final String encryptedParam = encryptParams(urlApi, params.toString());
                TmsLog.debug(" encryptedParam:" + encryptedParam);
                // ZalreRenRetryCallback resends lastParams after a session expiry, so it must be
                // set before the request is queued.
                lastParams = params;
                // The body is a single form field d (see getParams), and the URL is serverUrl with
                // urlApi appended directly, so any separator must be part of serverUrl.
                Request<String> request = new StringRequest(
                        Request.Method.POST,
                        serverUrl + urlApi,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String strResponse) {
                                handleResponse(ApiClient.this, urlApi, strResponse, callback);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    // The error is reshaped into plain JSON, so handleResponse
                                    // skips decryption but still runs the session check first; a
                                    // network error after more than 30 idle minutes is therefore
                                    // handled as an expired session, not as 902.
                                    JSONObject result = new JSONObject();
                                    result.put("code", "902");
                                    String message;
                                    if (error.networkResponse != null) {
                                        message = "[http] status code(" + error.networkResponse.statusCode + ")";
                                    } else if (error.getCause() != null) {
                                        message = "[volley] " + error.getCause().toString();
                                    } else {
                                        message = "[volley] undefined error";
                                    }
                                    result.put("msg", message);
                                    handleResponse(ApiClient.this, urlApi, result.toString(), callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("d", encryptedParam);
                        TmsLog.debug(" params(map):" + params.toString());
                        return params;
                    }
                };

                // Each POST carries freshly encrypted data, and the queue uses NoCache as well.
                request.setShouldCache(false);
                // With the defaults, DefaultRetryPolicy gives one retry: the first try waits 2500
                // ms, then the timeout grows by 2500 × 1.0 to 5000 ms for the retry. A stored
                // value that does not parse ends in the catch as 902.
                int defaultSocketTimeout = 2500;
                int defaultMaxRetries = 1;
                float defaultBackoffMultiplier = 1.0f;
                String value;
                if (!TextUtils.isEmpty(value = TmsUtils.getValue(context, Constants.NETWORK_TIMEOUT_MS))) {
                    defaultSocketTimeout = Integer.parseInt(value);
                }
                if (!TextUtils.isEmpty(value = TmsUtils.getValue(context, Constants.NETWORK_RETRY_COUNT))) {
                    defaultMaxRetries = Integer.parseInt(value);
                }
                if (!TextUtils.isEmpty(value = TmsUtils.getValue(context, Constants.NETWORK_BACKOFF_MULTIPLIER))) {
                    defaultBackoffMultiplier = Float.parseFloat(value);
                }
                request.setRetryPolicy(new DefaultRetryPolicy(
                        defaultSocketTimeout,
                        defaultMaxRetries,
                        defaultBackoffMultiplier
                ));

                //add queue
                if (httpClient.requestQueue != null) {
                    // If the queue is null, the request is not sent and the callback is never
                    // called.
                    httpClient.requestQueue.add(request);
                }
            }
        } catch (Exception e) {
            // A non-ApiException2 maps to 902 with its own message, while an ApiException2 passes
            // on its code and its bare msg rather than the formatted getMessage text.
            String code = "902";
            if (e instanceof ApiException2) {
                code = ((ApiException2) e).getCode();
            }

            String msg = e.getMessage();
            if (e instanceof ApiException2) {
                msg = ((ApiException2) e).getMsg();
            }

            JSONObject result = new JSONObject();
            result.put("code", code);
            result.put("msg", msg);
            TmsLog.error(msg);
            if (callback != null) {
                callback.onResult(code, result);
            }
        }
    }

    /**
     * zalreRen.m params are encrypted once with the decodeName key. Other params are encrypted
     * with the stored enc_key, wrapped as {"id","data"}, and the wrapper is encrypted again.
     * Throws 901 when the user id or the key is empty.
     */
    public final String encryptParams(String urlApi, String params) throws Exception {
        // indexOf matches any URL containing zalreRen.m, whereas request compares with equals.
        if (urlApi.indexOf("zalreRen.m") > -1) {
            return CryptoUtils.encrypt(params, NotificationHelper.decodeName());
        } else {
            JSONObject jsonObject = new JSONObject();
            String userId = NotificationHelper.getAppUserId(context);
            // enc_key is stored wrapped and is unwrapped with the decodeName key on each call,
            // exactly as handleResponse does before decrypting replies.
            String encKey = TmsUtils.decryptAndDecompress(TmsUtils.getValue(context, "enc_key"), NotificationHelper.decodeName());
            if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(encKey)) {
                throw new ApiException2("901", "appUserId or encKey is null, have to call zalreRen before");
            }
            jsonObject.put("id", userId);
            jsonObject.put("data", CryptoUtils.encrypt(params, encKey));

            // For params P this sends E({"id":userId,"data":E(P)}), where E uses encKey, so the
            // server must decrypt twice.
            return CryptoUtils.encrypt(jsonObject.toString(), encKey);
        }
    }

    /**
     * Returns true only for code "000". On 105 it returns false and hands the callback to
     * ZalreRenRetryCallback, which calls it only if re-certification succeeds; every other failure
     * ends in exactly one callback here.
     */
    public static boolean handleResponse(ApiClient apiClient, String urlApi, String strResponse, final ResponseCallback callback) {
        String code = null;
        JSONObject jsonObject = null;
        String strResult = null;
        boolean returned = false;
        try {
            // An empty body skips logging and the session update, and the callback receives null
            // for both the code and the object.
            if (strResponse == null || "".equals(strResponse)) {
                throw new ApiException2("903","not response");
            }
            TmsLog.debug(" result:" + strResponse);
            strResult = strResponse;

            try {
                // Only non-JSON bodies are decrypted, so JSON such as the error listener's passes
                // through as is; a decryption failure or a null result leaves the raw text to be
                // parsed.
                if (!StringUtils.isJSON(strResponse)) {
                    //1. decrypt response
                    String decodeKey;
                    if (urlApi.indexOf("zalreRen.m") > -1) {//1. device cert - decrypt with init key
                        decodeKey = NotificationHelper.decodeName();
                    } else {//2. else - decrypt with derived key
                        //2-1. derive encryption key
                        decodeKey = TmsUtils.getValue(apiClient.context,"enc_key");
                        decodeKey = TmsUtils.decryptAndDecompress(decodeKey, NotificationHelper.decodeName());
                    }

                    //2-2. decrypt result with the selected key
                    String responseString = TmsUtils.decryptAndDecompress(strResponse, decodeKey);
                    if (responseString != null) strResult = responseString;
                }
            } catch (Exception e) { /*pass*/ }

            TmsLog.debug(" result decrypted String:" + strResult);

            //insert log to sqlite(API)
            if (apiClient.apiLogEnabled) {
                // The result is attached even when api_log_flag is off, but the row is written
                // only when that flag is "Y".
                apiClient.apiLog.result = strResult;
                if ("Y".equals(TmsUtils.getValue(apiClient.context, Constants.API_LOG))) {
                    apiClient.database.insertApiLog(apiClient.apiLog);
                }
            }

            //API 세션 만료 시간(기본 : 30분)
            long now = System.currentTimeMillis();
            // Example: a stored time of 1,000,000 and a reply at 2,800,001 gives 1,000,000 +
            // 1,800,000 < 2,800,001, so the reply becomes 105. zalreRen.m skips this check.
            if (urlApi.indexOf("zalreRen.m") < 0) {
                // A stored value that does not parse as a long ends the call as a generic failure
                // rather than as 105.
                long beforeTime = Long.parseLong(apiClient.prefs.getString(ApiClient.Constants.PREF_LAST_API_TIME));

                long timeDiff = (now - beforeTime);
                TmsLog.info(" diffTime:" + timeDiff);
                if (beforeTime + (30 * 60 * 1000) < now) {
                    throw new ApiException2("105", "expired session");
                }
            }
            // Not reached on expiry, so the old timestamp stays until a zalreRen.m reply arrives
            // and refreshes it.
            apiClient.prefs.putString(ApiClient.Constants.PREF_LAST_API_TIME, now + "");

            //결과값 받기
            jsonObject = new JSONObject(strResult);
            String msg = null;

            // getString throws when a key is absent: a reply without code fails with a null code,
            // while a reply with code but no msg keeps its code.
            if (jsonObject.getString("code") != null) {
                code = jsonObject.getString("code");
            }
            if (jsonObject.getString("msg") != null) {
                msg = jsonObject.getString("msg");
            }
            if ("000".equals(code)) {
                TmsLog.info("API:success");
                if (callback != null) {
                    callback.onResult(code, jsonObject);
                }
                return true;
            } else {
                // A 105 code sent by the server takes the same re-certification path as a locally
                // detected expiry.
                throw new ApiException2(code, msg);
            }
        } catch (Exception e) {
            TmsLog.error(e.getMessage());

            if (e instanceof ApiException2 && "105".equals(((ApiException2)e).getCode())) {
                // The original callback is not called here; only ZalreRenRetryCallback can reach
                // it.
                NotificationHelper.setZalreRenStatus(apiClient.context, "zalreren_pending");
                ZalreRenManager zalreRen = new ZalreRenManager(apiClient.context);
                zalreRen.requestZalreRen(new ZalreRenRetryCallback(apiClient, urlApi, callback));
                return false;
            }
        }
        if (callback != null) {
            callback.onResult(code, jsonObject);
        }
        return returned;
    }

    /**
     * All keys except PREF_LAST_API_TIME are read through TmsUtils.getValue; PREF_LAST_API_TIME
     * lives in AppPrefs.
     */
    static class Constants {
        public static final String PREF_LAST_API_TIME = "pref_last_api_time";

        public static final String SERVER_URL = "server_url";
        public static final String NETWORK_TIMEOUT_MS = "networkTimeout";
        public static final String NETWORK_RETRY_COUNT = "networkRetryCount";
        public static final String NETWORK_BACKOFF_MULTIPLIER = "networkBackoffMultiplier";

        public static final String API_LOG = "api_log_flag";
    }
}
