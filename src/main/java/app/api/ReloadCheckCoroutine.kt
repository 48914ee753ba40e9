/*
 * Suspends until the given reload Deferred completes, then returns its Boolean.
 */
package app.api

import kotlinx.coroutines.Deferred

/**
 * 토큰 재발급 결과를 기다린다.
 */
class ReloadCheckCoroutine(private val reloadDeferred: Deferred<Boolean>) {

    suspend fun run(): Boolean {
        return reloadDeferred.await()
    }

}
