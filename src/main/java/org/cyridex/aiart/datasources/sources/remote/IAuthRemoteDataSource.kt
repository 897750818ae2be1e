/*
 * Contract for refreshing and clearing the authorization token.
 */
package org.cyridex.aiart.datasources.sources.remote

interface IAuthRemoteDataSource {

    suspend fun updateAuthorizationToken()

    suspend fun removeAuthorizationToken()
}
