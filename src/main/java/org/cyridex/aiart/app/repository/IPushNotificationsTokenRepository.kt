/*
 * Contract to update or clear the push token; both update overloads default forceRefresh to false.
 */
package org.cyridex.aiart.app.repository

interface IPushNotificationsTokenRepository {

    suspend fun updateToken(forceRefresh: Boolean = false): Result<Unit>
    suspend fun updateToken(token: String, forceRefresh: Boolean = false): Result<Unit>

    suspend fun clearToken()
}
