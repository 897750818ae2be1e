/*
 * Contract for posting each kind of local notification and clearing them all.
 * KEY_NOTIFICATION_TYPE names the intent extra that carries the type.
 */
package org.cyridex.aiart.app.providers

interface INotificationProvider {

    fun sendNotificationDailyFreeGenerationAdded()

    fun sendNotificationDailyFreeGenerationRegular()

    fun sendNotificationAvatarsCompleted()

    fun sendNotificationMoreAvatarPack()

    fun cancelNotifications()

    companion object {

        const val KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE"
    }
}
