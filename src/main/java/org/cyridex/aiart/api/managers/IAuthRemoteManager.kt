/*
 * Declares suspend operations to remove and update the authorization token.
 */
package org.cyridex.aiart.api.managers

interface IAuthRemoteManager {

    suspend fun removeAuthorizationToken()

    suspend fun updateAuthorizationToken()
}
