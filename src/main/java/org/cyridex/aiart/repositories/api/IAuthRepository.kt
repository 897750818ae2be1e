/*
 * Contract for the nullable user id, observed or read once, plus token refresh.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IAuthRepository {
    fun getUserIdUpdates(): Flow<Int?>
    suspend fun getUserId(): Int?

    suspend fun updateAuthorizationToken()
}
