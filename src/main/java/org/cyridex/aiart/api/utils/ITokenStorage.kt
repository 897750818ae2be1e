package org.cyridex.aiart.api.utils

import kotlinx.coroutines.flow.SharedFlow

import org.cyridex.aiart.api.model.TokenData

interface ITokenStorage {

    /** Provides null when token should be reset. */
    val tokenUpdates: SharedFlow<String?>

    /**
     * Returns null when no token is stored.
     */
    suspend fun getTokenData(): TokenData?

    suspend fun setTokenData(tokenData: TokenData)

    /**
     * Clears the stored token; implementations emit null on tokenUpdates.
     */
    suspend fun removeTokenData()

    /** Locks token access for encrypted storage methods until [lockAction] is finished all calculations. */
    suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R
}
