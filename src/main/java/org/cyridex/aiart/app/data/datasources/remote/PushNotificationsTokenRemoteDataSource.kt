/*
 * Sends the push notification token by delegating to RemoteManager and returns its Result
 * unchanged.
 */
package org.cyridex.aiart.app.data.datasources.remote

import org.cyridex.aiart.api.RemoteManager

class PushNotificationsTokenRemoteDataSource(
    private val remoteManager: RemoteManager
) : IPushNotificationsTokenRemoteDataSource {
    override suspend fun updatePushNotificationsToken(token: String): Result<Unit> {
        return remoteManager.updatePushNotificationsToken(token)
    }
}
