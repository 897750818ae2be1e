/*
 * Wraps a request in token handling. The shared controller refreshes the token when needed, the
 * request runs through makeRequest, and a 401 answer triggers one forced refresh and a single
 * retry.
 */
package org.cyridex.aiart.api.utils

import org.cyridex.aiart.api.model.RemoteResult

/**
 * For remote managers whose requests need the api token: the token is updated before the request
 * when needed, and the request is repeated once with a forced update when the server answers 401.
 */
interface HasAuthorizedRequests {

    val tokenUpdateController: TokenUpdateController

    suspend fun <T : Any> makeAuthorizedRequest(request: suspend () -> T): RemoteResult<T> {
        val result = updateTokenBeforeRequest(forceUpdate = false, request)
        // Only a RemoteError with code 401 retries. The second result is returned as it is, even
        // when it is another 401.
        return if (result is RemoteResult.RemoteError && result.code == 401) {
            updateTokenBeforeRequest(forceUpdate = true, request)
        } else {
            result
        }
    }

    private suspend fun <T : Any> updateTokenBeforeRequest(
        forceUpdate: Boolean,
        request: suspend () -> T,
    ): RemoteResult<T> {
        // A failed token update ends the call here, and the request is never sent.
        tokenUpdateController.updateIfNeeded(forceUpdate)
            .onFailure { return it.asRemoteResult() }
        return makeRequest(request)
    }
}
