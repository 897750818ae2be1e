/*
 * Contract for refreshing and clearing the remote authorization token.
 */
package org.cyridex.aiart.app.data.datasources.remote

interface IAuthRemoteDataSource {
    suspend fun updateAuthorizationToken()
    suspend fun removeAuthorizationToken()
}
