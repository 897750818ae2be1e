/*
 * Re-arms an exact wake-up alarm for one avatar pack from a WorkManager job. The alarm's
 * PendingIntent targets AvatarTryDownloadImageAlarmReceiver. createWorkRequest stores the pack id
 * and the request id under the same keys that doWork reads back, so requests should be built
 * through it. doWork returns failure without touching the alarm when either id is absent.
 * Otherwise it hands both ids to restartAlarm and reports success.
 */
package org.cyridex.aiart.app.data.workers.avatars

import android.app.AlarmManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import logging.AppLog
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.receivers.AvatarTryDownloadImageAlarmReceiver

class RestartAvatarReadinessPhotosCheckWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val alarmManager: AlarmManager,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        AppLog.log("TUNE: ===== START[RESTART_ALARM] =====")
        // getLong returns FAILURE_ID (-1) when the key is absent, so a stored pack id of -1 is
        // treated exactly like a missing one.
        val id = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID)

        AppLog.log("TUNE: id -> $id")

        if (id == FAILURE_ID) {
            return Result.failure()
        }

        // A missing request id also ends the job with failure. By then the pack id has already
        // passed its check.
        val packRequestId = inputData.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA)
            ?.let { AvatarPackRequestId(it) }
            ?: return Result.failure()

        AppLog.log("TUNE: packRequestId -> $packRequestId")

        val avatarPackId = AvatarPackId(id)

        AppLog.log("TUNE: pack id -> ${avatarPackId.value} tune id -> ${packRequestId.value}")

        restartAlarm(avatarPackId, packRequestId)

        return Result.success()
    }

    // Cancels a pending alarm for this pack, if any, and schedules it to fire right away.
    private fun restartAlarm(avatarPackId: AvatarPackId, packRequestId: AvatarPackRequestId) {
        // The cancel step only runs when the system reports a next alarm clock. The PendingIntent
        // is rebuilt from the same context and ids, so AlarmManager can match it against the one
        // already scheduled.
        if (alarmManager.nextAlarmClock != null) {
            AppLog.log("TUNE: has alarmManager.nextAlarmClock")
            alarmManager.cancel(
                AvatarTryDownloadImageAlarmReceiver.getPendingIntent(appContext, avatarPackId.value, packRequestId.value),
            )
        }

        // RTC_WAKEUP with the current wall-clock time asks for a trigger now that wakes the
        // device. The AllowWhileIdle variant lets it fire in idle (Doze) mode too.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            AvatarTryDownloadImageAlarmReceiver.getPendingIntent(appContext, avatarPackId.value, packRequestId.value),
        )
    }

    companion object {
        /**
         * These keys are shared by createWorkRequest and doWork and must stay identical in both.
         */
        private const val KEY_AVATAR_PACK_ID_EXTRA: String = "KEY_AVATAR_PACK_ID"
        private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA: String = "KEY_AVATAR_PACK_REQUEST_ID"

        private const val FAILURE_ID = -1L

        /**
         * The pack id goes in as a Long and the request id as a String, matching the getLong and
         * getString reads in doWork.
         */
        fun createWorkRequest(packId: AvatarPackId, packRequestId: AvatarPackRequestId): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<RestartAvatarReadinessPhotosCheckWorker>()
                .setInputData(
                    workDataOf(
                        KEY_AVATAR_PACK_ID_EXTRA to packId.value,
                        KEY_AVATAR_PACK_REQUEST_ID_EXTRA to packRequestId.value,
                    ),
                )
                .build()
        }
    }
}
