/*
 * Refreshes the api token under one mutex that serializes reads, refreshes and removal, so
 * concurrent callers never refresh at the same time. A refresh fetches a new Firebase token and
 * stores it with an expiry one lifetime from now. Failures come back as a failed Result, not as a
 * thrown exception.
 */
package org.cyridex.aiart.api.utils

import java.time.Instant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.cyridex.aiart.api.IFirebaseTokenProvider
import org.cyridex.aiart.api.model.TokenData
import org.cyridex.aiart.api.model.isExpired

/**
 * Keeps the api token in [tokenStorage] fresh: the Firebase id token is used as the api token.
 */
class TokenUpdateController(
    private val tokenProvider: IFirebaseTokenProvider,
    private val tokenStorage: ITokenStorage,
) {
    private val mutex = Mutex()

    suspend fun removeToken() {
        mutex.withLock {
            tokenStorage.removeTokenData()
        }
    }

    /**
     * Storage is read under the mutex, so callers that arrive after a refresh see the new token
     * and skip a second update unless forced.
     */
    suspend fun updateIfNeeded(forceUpdate: Boolean): Result<Unit> = mutex.withLock {
        val tokenData = tokenStorage.getTokenData()
        if (forceUpdate || tokenData == null || tokenData.isExpired()) {
            // Three cases refresh: a forced call, no stored data, or data that isExpired reports
            // as expired. In every other case success is returned without calling the provider.
            tokenStorage.lockTokenAccess { updateToken() }
        } else {
            Result.success(Unit)
        }
    }

    private suspend fun updateToken(): Result<Unit> = runCatching {
        val token = tokenProvider.getFirebaseToken().getOrThrow()
        tokenStorage.setTokenData(TokenData(token, Instant.now().plus(TOKEN_LIFETIME)))
    }

    private companion object {
        // Firebase id tokens live one hour.
        val TOKEN_LIFETIME: java.time.Duration = java.time.Duration.ofHours(1)
    }
}
