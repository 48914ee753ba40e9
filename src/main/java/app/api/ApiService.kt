/*
 * Retrofit endpoints for user settings, widget info, app version, notifications and access-token
 * reload. Every call returns an RxJava stream that wraps the raw Retrofit Response, so callers can
 * read the HTTP status as well as the body. All calls except getAppVersion and reloadAccessToken
 * send the scm token and member number as headers. The widget POST is the request
 * RefreshInterceptor watches for 403 answers.
 */
package app.api

import com.alroro.app.api.protocol.request.SettingsRequest
import com.alroro.app.api.protocol.response.AppVersionResponse
import com.alroro.app.api.protocol.response.NoBodyResponse
import com.alroro.app.api.protocol.response.NotificationResponse
import com.alroro.app.api.protocol.response.SettingsResponse
import com.alroro.app.api.protocol.response.WidgetInfoResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * HTTP API 인터페이스
 */
interface ApiService {
    @GET("v1.0.0/webapp/user/setting")
    fun getSettings(
        @Header("x-scm-token") scmToken:String,
        @Header("x-mber-no") mberNo:String,
        @Query("apposTyCode") devicetype:String):Observable<Response<SettingsResponse>>

    /**
     * Uses the same path as getSettings, but as a POST with a JSON SettingsRequest body. The
     * success body is read as NoBodyResponse.
     */
    @POST("v1.0.0/webapp/user/setting")
    fun updateSettings(
        @Header("x-scm-token") scmToken:String,
        @Header("x-mber-no") mberNo:String,
        @Body settingsRequest: SettingsRequest):Observable<Response<NoBodyResponse>>

    @POST("v1.0.0/webapp/user/widget")
    fun fetchWidgetInfo(
        @Header("x-scm-token") scmToken:String,
        @Header("x-mber-no") mberNo:String):Observable<Response<WidgetInfoResponse>>

    /**
     * This call sends no auth headers, so it works before any token is stored.
     */
    @GET("v1.0.0/webapp/app-ver")
    fun getAppVersion(
        @Query("apposTyCode") devicetype:String,
        @Query("aosKey") skey:String):Observable<Response<AppVersionResponse>>

    /**
     * The paging values go out as query strings, so callers must convert numbers to String
     * themselves.
     */
    @GET("v1.0.0/webapp/notis")
    fun getNotifications(
        @Header("x-scm-token") scmToken:String,
        @Header("x-mber-no") mberNo:String,
        @Query("pageNo") pageNo:String,
        @Query("size") size:String):Observable<Response<NotificationResponse>>

    /**
     * The body is Void, so a caller can only use the status code and headers of the answer.
     */
    @POST("v1.0.0/token/reload-access-token")
    fun reloadAccessToken(
        @Header("x-ref-token") refreshToken:String):Single<Response<Void>>
}
