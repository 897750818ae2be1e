/*
 * Turns an alarm broadcast into a photo download job for an avatar pack. The companion builds the
 * broadcast PendingIntent carrying the pack id and pack request id as extras, and onReceive reads
 * them back under the same keys and enqueues an AvatarDownloadPhotoWorker request with
 * WorkManager. The alarm must be scheduled with the intent from getPendingIntent, since onReceive
 * only understands extras written by getIntent.
 */
package org.cyridex.aiart.app.data.workers.avatars.alarm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import logging.AppLog
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.workers.avatars.AvatarDownloadPhotoWorker

class AvatarTryDownloadImageAlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Default for the pack id read, so a stored pack id of -1 is treated as absent and
         * skipped.
         */
        private const val INVALID_ID = -1L

        private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"
        private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA = "KEY_AVATAR_PACK_REQUEST_ID"

        private fun getIntent(
            context: Context,
            avatarPackId: Long,
            avatarRequestId: String,
        ): Intent {
            return Intent(context, AvatarTryDownloadImageAlarmReceiver::class.java)
                .apply {
                    putExtra(KEY_AVATAR_PACK_ID_EXTRA, avatarPackId)
                    putExtra(KEY_AVATAR_PACK_REQUEST_ID_EXTRA, avatarRequestId)
                }
        }

        /**
         * The request code is the request id's hash, so calls with the same request id resolve to
         * the same PendingIntent, because extras are not part of that match, and
         * FLAG_UPDATE_CURRENT overwrites its extras. Different request ids usually get separate
         * PendingIntents.
         */
        fun getPendingIntent(
            context: Context,
            avatarPackId: Long,
            avatarRequestId: String,
        ): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                avatarRequestId.hashCode(),
                getIntent(context, avatarPackId, avatarRequestId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && context != null) {
                val avatarPackId = extras.getLong(
                    KEY_AVATAR_PACK_ID_EXTRA, INVALID_ID,
                )
                // A null context or null extras, a missing pack id or a blank request id ends the
                // broadcast here without enqueuing any work.
                if (avatarPackId != INVALID_ID) {
                    val avatarPackRequestId = extras.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA)
                    if (!avatarPackRequestId.isNullOrBlank()) {
                        AppLog.log("TUNE: create download work request pack id -> $avatarPackId pack Request Id -> $avatarPackRequestId")
                        WorkManager.getInstance(context)
                            .enqueue(
                                AvatarDownloadPhotoWorker.createWorkRequest(
                                    packId = AvatarPackId(avatarPackId),
                                    packRequestId = AvatarPackRequestId(avatarPackRequestId)
                                )
                            )
                    }
                }
            }
        }
    }
}
