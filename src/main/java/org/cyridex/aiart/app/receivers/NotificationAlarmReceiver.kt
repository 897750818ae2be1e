/*
 * Shows scheduled notifications. The companion builds a PendingIntent whose extras hold a
 * Parcelable NotificationType. When the alarm fires, onReceive reads that type back and asks the
 * injected provider to send the matching notification. On API 33 and later the type is read with
 * the typed getParcelable, and with the untyped call before that. A failed read or an unknown type
 * leaves the broadcast with no effect.
 */
package org.cyridex.aiart.app.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.os.bundleOf
import org.cyridex.aiart.app.providers.INotificationProvider
import org.cyridex.aiart.models.notification.NotificationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NotificationAlarmReceiver : BroadcastReceiver(),
    KoinComponent {

    private val notificationManager: INotificationProvider by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // runCatching absorbs any exception from reading the type or sending, so no failure
        // escapes onReceive.
        runCatching {
            val notificationType = intent.notificationType

            // A null type, from missing extras or a failed read, falls to the else branch and
            // sends nothing.
            when (notificationType) {
                NotificationType.DAILY_FREE_GENERATION_REGULAR -> {
                    notificationManager.sendNotificationDailyFreeGenerationRegular()
                }

                NotificationType.DAILY_FREE_GENERATION_ADDED -> {
                    notificationManager.sendNotificationDailyFreeGenerationAdded()
                }

                NotificationType.AVATARS_COMPLETED -> {
                    notificationManager.sendNotificationAvatarsCompleted()
                }

                NotificationType.MORE_AVATAR_PACK -> {
                    notificationManager.sendNotificationMoreAvatarPack()
                }

                else -> Unit
            }

        }
    }

    private val Intent.notificationType: NotificationType?
        get() {
            val bundle = extras ?: return null
            // An exception while unparcelling is printed and becomes null. The as? cast below also
            // gives null if the stored object is not a NotificationType.
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(KEY_NOTIFICATION_TYPE, NotificationType::class.java)
                } else {
                    bundle.getParcelable(KEY_NOTIFICATION_TYPE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return parcelable as? NotificationType
        }

    companion object {

        private const val KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE"

        /**
         * The alarm id is the request code, so different ids give separate PendingIntents. Reusing
         * an id replaces the stored notification type because of FLAG_UPDATE_CURRENT.
         */
        fun getPendingIntent(
            context: Context,
            alarmId: Int,
            notificationType: NotificationType,
        ): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                alarmId,
                getIntent(context, notificationType),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        private fun getIntent(
            context: Context,
            notificationType: NotificationType,
        ): Intent =
            Intent(
                context,
                NotificationAlarmReceiver::class.java,
            ).apply {
                putExtras(
                    bundleOf(
                        KEY_NOTIFICATION_TYPE to notificationType,
                    ),
                )
            }
    }
}
