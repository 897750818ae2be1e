/*
 * Hands interactors a PendingIntent for the notification alarm receiver. The receiver's own
 * factory builds it from this Context, the alarm id and the notification type. This class only
 * supplies the Context.
 */
package org.cyridex.aiart.app.providers

import android.app.PendingIntent
import android.content.Context

import org.cyridex.aiart.app.receivers.NotificationAlarmReceiver
import org.cyridex.aiart.interactors.providers.IReceiversInteractorsProvider
import org.cyridex.aiart.models.notification.NotificationType

class ReceiversProvider(
    private val context: Context,
) : IReceiversInteractorsProvider {

    override fun getPendingIntentNotificationAlarmReceiver(
        alarmId: Int,
        type: NotificationType,
    ): PendingIntent = NotificationAlarmReceiver.getPendingIntent(
        context = context,
        alarmId = alarmId,
        notificationType = type
    )
}
