/*
 * Builds a PendingIntent for the notification alarm receiver from an integer id and a
 * NotificationType.
 */
package org.cyridex.aiart.interactors.providers

import android.app.PendingIntent
import org.cyridex.aiart.models.notification.NotificationType

interface IReceiversInteractorsProvider {

    fun getPendingIntentNotificationAlarmReceiver(
        id: Int,
        type: NotificationType,
    ): PendingIntent
}
