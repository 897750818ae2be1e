/*
 * Builds and posts the app's local notifications and registers the two channels they use.
 * Constructing the class registers both channels, so send calls can target them right away. Each
 * public send method picks a fixed id, a channel and string resources and passes them to
 * createNotification. createNotification wraps a tap intent for MainActivity carrying the
 * notification type, builds the notification, and posts it only when POST_NOTIFICATIONS is
 * granted. cancelNotifications clears everything the app has posted.
 */
package org.cyridex.aiart.app.providers

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf

import org.cyridex.aiart.app.R
import org.cyridex.aiart.app.view.activity.main.MainActivity
import org.cyridex.aiart.models.notification.NotificationType

class NotificationProvider(
    private val context: Context,
) : INotificationProvider {

    companion object {

        /**
         * Channel ids identify channels to the system, so changing one registers a new channel
         * rather than renaming the old one.
         */
        private const val NOTIFICATION_AVATARS_CHANNEL_ID = "AVATARS_CHANNEL_ID"
        private const val NOTIFICATION_REMINDER_CHANNEL_ID = "REMINDER_CHANNEL_ID"

        /**
         * Each kind has its own id. Posting the same kind again replaces the earlier one, while
         * different kinds stay side by side.
         */
        private const val NOTIFICATION_DAILY_FREE_GENERATION_REGULAR = 0
        private const val NOTIFICATION_DAILY_FREE_GENERATION_ADDED_ID = 1
        private const val NOTIFICATION_AVATARS_COMPLETED = 2
        private const val NOTIFICATION_MORE_AVATAR_PACK = 3
    }

    /**
     * Runs before any send call, so both channels exist by the time createNotification posts to
     * them.
     */
    init {
        /* Register Notification Channel */
        createNotificationReminderChannel(context)
        createNotificationAvatarsChannel(context)
    }

    private fun createNotification(
        notificationType: NotificationType,
        notificationChannelId: String,
        notificationId: Int,
        title: String,
        desc: String,
    ) {
        val intent = Intent(
            context,
            MainActivity::class.java
        ).apply {
            // MainActivity reads the type back under KEY_NOTIFICATION_TYPE to tell which
            // notification opened it.
            putExtras(
                bundleOf(INotificationProvider.KEY_NOTIFICATION_TYPE to notificationType)
            )
            // If MainActivity is already on top, the intent reaches that instance through
            // onNewIntent instead of stacking a second one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Intent equality ignores extras. Because each kind uses a different request code, each
        // kind keeps its own PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would
        // overwrite the extras, and an older notification would open with the newest type.
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId, // Use notificationId as request code
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, notificationChannelId)
        builder.setContentTitle(title)
        builder.setContentText(desc)
        // The expanded notification shows all of desc instead of one truncated line.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(desc))
        builder.setSmallIcon(R.drawable.ic_not)
        builder.setColor(ContextCompat.getColor(context, R.color.primary))
        // Removes the notification once the user taps it.
        builder.setAutoCancel(true)
        // Applies only before Android 8. From then on, the channel's IMPORTANCE_HIGH decides.
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setContentIntent(pendingIntent)

        val notification = builder.build()

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Without the permission the notification is built but silently dropped, and the caller
        // gets no error.
        if (
            PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                context,
                /* permission = */ Manifest.permission.POST_NOTIFICATIONS,
            )
        ) {
            // Side-channel notifications go through a queued service task instead of the system
            // manager (NotificationManagerCompat does this), and any copy posted directly under
            // the same id is cancelled.
            notificationManagerCompat.notify(
                /* id = */ notificationId,
                /* notification = */ notification,
            )
        }
    }

    private fun createNotificationAvatarsChannel(context: Context) {
        val name = context.getString(R.string.ntf_channel_name_avatars)
        val description = context.getString(R.string.ntf_channel_description_avatars)
        // After first creation the app cannot change a channel's importance. Re-creating it only
        // updates name and description.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(NOTIFICATION_AVATARS_CHANNEL_ID, name, importance).apply {
            this.description = description
        }

        // Register the channel with the system
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every construction. Registering an existing id again is not an error.
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Same steps as the avatars channel, under the reminder id and also IMPORTANCE_HIGH.
     */
    private fun createNotificationReminderChannel(context: Context) {
        val name = context.getString(R.string.ntf_channel_name_reminder)
        val description = context.getString(R.string.ntf_channel_description_reminder)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(NOTIFICATION_REMINDER_CHANNEL_ID, name, importance).apply {
            this.description = description
        }

        // Register the channel with the system
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Id 1 on the reminder channel. A repeat replaces only the previous notification of this kind.
     */
    override fun sendNotificationDailyFreeGenerationAdded() = createNotification(
        notificationType = NotificationType.DAILY_FREE_GENERATION_ADDED,
        notificationId = NOTIFICATION_DAILY_FREE_GENERATION_ADDED_ID,
        notificationChannelId = NOTIFICATION_REMINDER_CHANNEL_ID,
        title = context.getString(R.string.ntf_dail_free_generation_added_title),
        desc = context.getString(R.string.ntf_dail_free_generation_added_desc),
    )

    /**
     * Id 0, also on the reminder channel.
     */
    override fun sendNotificationDailyFreeGenerationRegular() = createNotification(
        notificationType = NotificationType.DAILY_FREE_GENERATION_REGULAR,
        notificationId = NOTIFICATION_DAILY_FREE_GENERATION_REGULAR,
        notificationChannelId = NOTIFICATION_REMINDER_CHANNEL_ID,
        title = context.getString(R.string.ntf_dail_free_generation_regular_title),
        desc = context.getString(R.string.ntf_dail_free_generation_regular_desc),
    )

    /**
     * The only kind posted on the avatars channel.
     */
    override fun sendNotificationAvatarsCompleted() = createNotification(
        notificationType = NotificationType.AVATARS_COMPLETED,
        notificationId = NOTIFICATION_AVATARS_COMPLETED,
        notificationChannelId = NOTIFICATION_AVATARS_CHANNEL_ID,
        title = context.getString(R.string.ntf_avatars_completed_title),
        desc = context.getString(R.string.ntf_avatars_completed_desc),
    )

    /**
     * Posted on the reminder channel, so it follows that channel's user settings.
     */
    override fun sendNotificationMoreAvatarPack() = createNotification(
        notificationType = NotificationType.MORE_AVATAR_PACK,
        notificationId = NOTIFICATION_MORE_AVATAR_PACK,
        notificationChannelId = NOTIFICATION_REMINDER_CHANNEL_ID,
        title = context.getString(R.string.ntf_more_avatars_title),
        desc = context.getString(R.string.ntf_more_avatars_desc),
    )

    /**
     * Clears every notification this app has posted, including any sent elsewhere, and leaves both
     * channels registered.
     */
    override fun cancelNotifications() = NotificationManagerCompat.from(context)
        .cancelAll()
}
