package org.cyridex.aiart.api

import kotlinx.coroutines.flow.StateFlow

import org.cyridex.aiart.api.model.TokenData

public interface TokenStorage {

    public suspend fun getTokenData(): TokenData?

    public suspend fun setTokenData(tokenData: TokenData)

    public suspend fun removeTokenData()

    /**
     * Runs the action under the storage's lock and returns its result.
     */
    public suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R

    public fun getTokenUpdates(): StateFlow<String>
}
