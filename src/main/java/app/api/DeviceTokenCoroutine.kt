package app.api

import app.membership.getApiUrl
import app.util.AppLog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 저장된 access token이 요청 시점의 token과 같으면 refresh token으로 새로운 access token을
 * 받는다. 이미 다른 token으로 바뀌었다면 성공, 저장된 token이 없으면 실패로 처리한다.
 */
class DeviceTokenCoroutine(
        private val interceptor: RefreshInterceptor,
        private val accessToken: String,
        private val refreshToken: String) {

    /**
     * True if the reload stored a new access token or the token already changed. False if no token
     * is stored, the call failed or its answer carried no new token.
     */
    suspend fun run(): Boolean {
        return suspendCoroutine { continuation ->
            val savedToken = interceptor.preference.authToken2
            if (savedToken.isBlank()) {
                continuation.resume(false)
            } else if (savedToken == accessToken) {
                val retrofit = Retrofit.Builder()
                        .baseUrl(getApiUrl())
                        .client(interceptor.client)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                val service = retrofit.create(ApiService::class.java)
                AppLog.logger.error(RefreshInterceptor.TAG, "refresh retry ,   Start reload!!")
                try {
                    service.reloadAccessToken(refreshToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TokenRefreshConsumer<Any>(continuation, interceptor, accessToken, refreshToken),
                                    RefreshErrorHandler<Any>(continuation))
                } catch (e: Exception) {
                    // Covers errors thrown while building or subscribing, so the continuation
                    // still resumes.
                    AppLog.logger.error("refresh error", e.message ?: "")
                    continuation.resume(false)
                }
            } else {
                // Another request already replaced the token, so the caller retries with the
                // stored one.
                continuation.resume(true)
            }
        }
    }
}
