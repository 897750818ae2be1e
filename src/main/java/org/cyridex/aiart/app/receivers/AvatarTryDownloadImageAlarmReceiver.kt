/*
 * Turns an alarm broadcast into a background download job for one avatar pack. Callers get a
 * PendingIntent from the companion, which stores the pack id and request id as extras. When it
 * fires, onReceive reads them back and enqueues the download worker with WorkManager. A broadcast
 * with no context, no extras, a missing id or a blank request id does nothing.
 */
package org.cyridex.aiart.app.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import logging.LoggerHolder
import org.cyridex.aiart.app.workers.avatars.AvatarDownloadPhotoWorker
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId

internal class AvatarTryDownloadImageAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras ?: return
        if (context != null) {
            // -1 is returned when the extra is absent, so it marks a missing pack id.
            val avatarPackId = bundle.getLong(KEY_AVATAR_PACK_ID_EXTRA, INVALID_ID)
            if (avatarPackId != INVALID_ID) {
                val requestId = bundle.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA)
                if (!requestId.isNullOrBlank()) {
                    LoggerHolder.logger.log()

                    // The work name contains the pack id and the policy is KEEP, so a second alarm
                    // for the same pack does not enqueue another download while that pack's work
                    // is still pending or running.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            "DOWNLOAD_AVATAR_IMAGES\\_${avatarPackId}",
                            ExistingWorkPolicy.KEEP,
                            AvatarDownloadPhotoWorker.createWorkRequest(
                                packId = AvatarPackId(avatarPackId),
                                packRequestId = AvatarPackRequestId(requestId),
                            ),
                        )
                }
            }
        }
    }

    companion object {

        private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"
        private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA = "KEY_AVATAR_PACK_REQUEST_ID"

        private const val INVALID_ID = -1L

        fun getPendingIntent(
            context: Context,
            avatarPackId: Long,
            avatarRequestId: String,
        ): PendingIntent {
            // The pack id narrowed to Int is the request code. With FLAG_UPDATE_CURRENT, a repeat
            // call for the same code replaces the extras of the existing PendingIntent. Ids beyond
            // Int range wrap, so 4294967297 becomes request code 1.
            return PendingIntent.getBroadcast(
                context,
                avatarPackId.toInt(),
                getIntent(context, avatarPackId, avatarRequestId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        private fun getIntent(
            context: Context,
            avatarPackId: Long,
            avatarRequestId: String,
        ): Intent {
            return Intent(context, AvatarTryDownloadImageAlarmReceiver::class.java).apply {
                putExtra(KEY_AVATAR_PACK_ID_EXTRA, avatarPackId)
                putExtra(KEY_AVATAR_PACK_REQUEST_ID_EXTRA, avatarRequestId)
            }
        }
    }
}
