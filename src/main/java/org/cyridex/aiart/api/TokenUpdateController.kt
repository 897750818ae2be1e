/*
 * Refreshes the stored token only when forced, missing or expired, with one coroutine Mutex per
 * instance so removal and refresh never overlap. updateIfNeeded reads the stored TokenData and, to
 * refresh, switches to a newly created single-thread dispatcher that use closes afterwards. There
 * it runs updateToken inside tokenStorage.lockTokenAccess. updateToken fetches a token from the
 * provider and stores it with an expiry, and any failure comes back as a failed Result rather than
 * a thrown exception.
 */
package org.cyridex.aiart.api

import java.time.Instant
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.cyridex.aiart.api.model.TokenData
import org.cyridex.aiart.api.model.isExpired

class TokenUpdateController(
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val tokenStorage: TokenStorage,
) {
    private val mutex = Mutex()

    suspend fun removeToken() {
        mutex.withLock {
            tokenStorage.removeTokenData()
        }
    }

    suspend fun updateIfNeeded(forceUpdate: Boolean): Result<Unit> {
        return mutex.withLock {
            val tokenData = tokenStorage.getTokenData()

            if (forceUpdate || tokenData == null || tokenData.isExpired()) {
                Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { dispatcher ->
                    withContext(dispatcher) {
                        tokenStorage.lockTokenAccess {
                            updateToken(tokenData)
                        }
                    }
                }
            } else {
                Result.success(Unit)
            }
        }
    }

    private suspend fun updateToken(expiredTokenData: TokenData?): Result<Unit> = runCatching {
        // getOrThrow turns a failed provider Result into an exception, which runCatching wraps
        // back into a failed Result, so storage is left untouched.
        val firebaseToken = firebaseTokenProvider.getFirebaseToken().getOrThrow()
        val expiresAt = Instant.ofEpochSecond(6000)

        val tokenData = TokenData(firebaseToken, expiresAt)
        tokenStorage.setTokenData(tokenData)
    }
}
