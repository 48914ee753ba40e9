/*
 * An OkHttp interceptor that reads each response body once, parses it as a JSON map and rebuilds
 * the response with the buffered text so it can be read again downstream. When a widget request
 * gets a 403 with code SYS9992, it runs DeviceTokenCoroutine on the Default dispatcher and blocks
 * the call thread until ReloadCheckCoroutine returns the result. On success it resends the request
 * with the stored access token. Any other widget 403, or a failed reload, clears the stored
 * tokens. The client built in init is the one DeviceTokenCoroutine uses for the reload call.
 */
package app.api

import app.membership.prefs.PreferenceStore2
import app.util.AppLog
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Locale

class RefreshInterceptor(
        val preference: PreferenceStore2) : Interceptor {
    /**
     * Its interceptors are only the header lambda, logging and Stetho ones added in init, so
     * reload calls made through it never re-enter intercept.
     */
    val client: OkHttpClient

    private fun logoutWidget() {
        AppLog.logger.error(TAG, "widgetLogout()")
        // Tokens are cleared only while an access token is stored, so repeated 403s after logout
        // write nothing.
        if (preference.authToken2.isNotBlank()) {
            preference.setAuthToken("")
            preference.setRefreshToken("")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse: Response
        // Read before the call goes out, so DeviceTokenCoroutine can tell whether another thread
        // has already replaced this token and skip a second reload.
        val token = preference.authToken2
        val refreshToken = preference.refreshToken2
        val request = chain.request()
        val interceptResponse = chain.proceed(request)
        var responseBodyJson: Map<*, *>
        var responseBodyString: String
        val body = interceptResponse.body
        // string() consumes the body stream. A missing body becomes "{}".
        responseBodyString = body?.string() ?: "{}"
        try {
            responseBodyJson = Gson().fromJson(responseBodyString, MutableMap::class.java)
        } catch (e: Exception) {
            AppLog.logger.error(TAG, "intercept()  exception: $e")
            AppLog.logger.error(TAG, "responseBody: $responseBodyString")
            // A body that is not JSON is replaced by "{}", so the rebuilt response then carries
            // "{}" and not the original text.
            responseBodyString = "{}"
            responseBodyJson = Gson().fromJson("{}", MutableMap::class.java)
        }


        //requery
        val responseBody = responseBodyString.toResponseBody(null)
        // The consumed body is swapped for the buffered string, wrapped with no media type.
        originalResponse = interceptResponse.newBuilder()
                .body(responseBody).build()
        val paramURL = request.url.toString()
        // A plain substring test on the full URL, so the query string also counts.
        val isWidget = paramURL.contains("webapp/user/widget")

        /*
        requery 처리를 해야 되는 경우:
        ( { code: 'SYS9992'} )
         */if (originalResponse.code == 403 && isWidget) {
            AppLog.logger.error(TAG, " code: " + responseBodyJson["code"])
            if (responseBodyJson["code"] == "SYS9992") {
                // Default 디스패처에서 토큰을 재발급받고 그 결과를 기다린다
                val getNewDeviceToken = GlobalScope.async(Dispatchers.Default) {
                    GlobalScope.async(Dispatchers.Default) {
                        DeviceTokenCoroutine(
                                this@RefreshInterceptor, token, refreshToken
                        ).run()
                    }.await()
                }
                // runBlocking holds the OkHttp thread until the reload Deferred finishes.
                val reloadSuccess = runBlocking {
                    ReloadCheckCoroutine(getNewDeviceToken).run()
                }
                if (reloadSuccess) {
                    val requestBuilder = request.newBuilder()
                    // addHeader appends, so the old value must be removed first, or the request
                    // would carry two x-scm-token headers.
                    requestBuilder.removeHeader("x-scm-token")
                    requestBuilder.addHeader("x-scm-token", preference.authToken2)
                    val newRequest = requestBuilder.build()
                    // The retried response is returned as it is, without parsing or another
                    // reload, so a second 403 reaches the caller.
                    originalResponse = chain.proceed(newRequest)
                } else {
                    AppLog.logger.error(TAG, "intercept()  403  call  => widgetLogout")
                    logoutWidget()
                }
            } else {
                AppLog.logger.error(TAG, " 403  else  call  => widgetLogout")
                logoutWidget()
            }
        }
        return originalResponse
    }

    companion object {
        val TAG = "aaa"
    }

    init {
        val retryClient = OkHttpClient.Builder()
        retryClient.addInterceptor { chain: Interceptor.Chain ->
            AppLog.logger.debug(TAG, "refresh retry ,  I`m InterCeptor!")
            val request = chain.request()
            val lang: String
            val locale = Locale.getDefault()
            // Compares the language only, so en_US matches Locale.ENGLISH; others fall through to
            // "ko-KR".
            lang = when {
                locale.language == Locale.ENGLISH.language -> {
                    "en-US"
                }
                java.util.Locale.JAPANESE.language == locale.language -> {
                    "ja-JP"
                }
                java.util.Locale.CHINESE.language == locale.language -> {
                    "zh-CN"
                }
                else -> {
                    "ko-KR"
                }
            }
            val requestBuilder = request.newBuilder()
            requestBuilder.addHeader("x-lang-cd", lang)
            // Read on each request, so a reload always sends the refresh token stored at that
            // moment.
            requestBuilder.addHeader("x-ref-token", preference.refreshToken2)
            requestBuilder.addHeader("x-device-id", "SVCAPP")
            requestBuilder.addHeader("x-mber-no", preference.getMberNo())
            val requestWithHeaders = requestBuilder.build()
            chain.proceed(requestWithHeaders)
        }
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        retryClient.addInterceptor(logging)
        retryClient.networkInterceptors().add(StethoInterceptor())
        client = retryClient.build()
    }
}
