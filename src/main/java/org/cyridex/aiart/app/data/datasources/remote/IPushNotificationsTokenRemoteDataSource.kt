/*
 * Contract for sending the device's push notification token to the server.
 */
package org.cyridex.aiart.app.data.datasources.remote

interface IPushNotificationsTokenRemoteDataSource {
    suspend fun updatePushNotificationsToken(token: String): Result<Unit>
}
