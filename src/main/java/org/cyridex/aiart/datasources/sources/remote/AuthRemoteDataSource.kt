/*
 * Passes updating and removing the authorization token on to the remote auth manager and adds no
 * logic of its own.
 */
package org.cyridex.aiart.datasources.sources.remote

import org.cyridex.aiart.api.managers.IAuthRemoteManager

internal class AuthRemoteDataSource(
    private val authRemoteManager: IAuthRemoteManager,
) : IAuthRemoteDataSource {

    override suspend fun updateAuthorizationToken() {
        authRemoteManager.updateAuthorizationToken()
    }

    override suspend fun removeAuthorizationToken() {
        authRemoteManager.removeAuthorizationToken()
    }
}
