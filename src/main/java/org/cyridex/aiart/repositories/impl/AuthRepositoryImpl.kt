/*
 * Answers user-id queries from the local data source and refreshes the authorization token through
 * the remote one, adding no logic beyond forwarding.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.IAuthLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.repositories.api.IAuthRepository

class AuthRepositoryImpl(
    private val authLocalDataSource: IAuthLocalDataSource,
    private val authRemoteDataSource: IAuthRemoteDataSource,
) : IAuthRepository {

    /**
     * A null id passes through unchanged from the local source.
     */
    override suspend fun getUserId(): Int? = authLocalDataSource.getUserId()

    override fun getUserIdUpdates() = authLocalDataSource.getUserIdUpdates()

    override suspend fun updateAuthorizationToken() {
        authRemoteDataSource.updateAuthorizationToken()
    }
}
