/*
 * Re-declares the suspending token store: get, set and remove token data, and run an action
 * through lockTokenAccess, which returns that action's result.
 */
package org.cyridex.aiart.api


import org.cyridex.aiart.api.model.TokenData
import org.cyridex.aiart.api.utils.ITokenStorage

public interface TokenStorage : ITokenStorage {

    override suspend fun getTokenData(): TokenData?

    override suspend fun setTokenData(tokenData: TokenData)

    override suspend fun removeTokenData()

    override suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R
}
