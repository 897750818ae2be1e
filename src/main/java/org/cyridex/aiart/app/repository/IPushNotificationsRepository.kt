/*
 * Contract for dismissing a push notification by its integer id.
 */
package org.cyridex.aiart.app.repository

interface IPushNotificationsRepository {

    fun cancelNotification(id: Int)
}
