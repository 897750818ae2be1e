/*
 * Cancels a shown notification by id through NotificationManagerCompat, which is obtained from the
 * injected context on each call.
 */
package org.cyridex.aiart.app.data.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import org.cyridex.aiart.app.repository.IPushNotificationsRepository

class PushNotificationsRepositoryImpl(
    private val context: Context,
) : IPushNotificationsRepository {

    override fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat
            .from(context)
            .cancel(notificationId)
    }
}
