/*
 * Contract for refreshing the push notification token, with an optional forced refresh.
 */
package org.cyridex.aiart.app.data.usecases.pushtoken

interface IUpdatePushNotificationsTokenUseCase {
    suspend operator fun invoke(forceRefresh: Boolean = false)
}
