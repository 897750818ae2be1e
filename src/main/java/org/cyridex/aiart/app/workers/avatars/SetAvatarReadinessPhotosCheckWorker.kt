/*
 * Schedules an alarm that later fires AvatarTryDownloadImageAlarmReceiver for one avatar pack and
 * request. doWork reads the pack id, the request id and an optional flag from input data, then
 * loads the pack. It takes either the pack's timestamp or the current time as the base and adds a
 * fixed delay that depends on the pack's isFast flag. setAlarm then registers a wall-clock wake-up
 * alarm, exact when the platform allows it. createWorkRequest writes the three keys that doWork
 * reads.
 */
package org.cyridex.aiart.app.workers.avatars

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.app.receivers.AvatarTryDownloadImageAlarmReceiver
import org.cyridex.aiart.app.workers.setNetworkConstraints
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase

class SetAvatarReadinessPhotosCheckWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val alarmManager: AlarmManager,
    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val rawPackId = inputData.getLong(KEY_AVATAR_PACK_ID_EXTRA, FAILURE_ID)
        if (rawPackId == FAILURE_ID) return Result.failure()
        // The pack id is checked first; a missing request id also fails the work without loading
        // the pack.
        val requestId = inputData.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA) ?: return Result.failure()
        val packRequestId = AvatarPackRequestId(requestId)

        val packId = AvatarPackId(rawPackId)
        // Read through keyValueMap with a safe cast, so a missing or non-Boolean value counts as
        // false instead of throwing.
        val takeCurrentTime = inputData.keyValueMap[KEY_TAKE_CURRENT_TIME_EXTRA] as? Boolean ?: false

        // Loaded before the branch because both paths need isFast.
        val avatarPack = getAvatarPackByIdUseCase.invoke(packId)

        if (!takeCurrentTime) {
            // Example: timestamp 1_000_000 ms on a pack that is not fast gives 1_000_000 + 180_000
            // = 1_180_000. A timestamp older than the delay yields a past trigger time, which
            // AlarmManager fires at once.
            val triggerAtTimestamp = avatarPack.timestamp.timeInMillis.getTriggerTime(avatarPack.isFast)

            setAlarm(packId, packRequestId, triggerAtTimestamp)
        } else {
            // Counts from now instead. For example, a fast pack scheduled at 5_000_000 ms triggers
            // at 5_030_000.
            val triggerAtTimestamp = System.currentTimeMillis().getTriggerTime(avatarPack.isFast)

            setAlarm(packId, packRequestId, triggerAtTimestamp)
        }

        return Result.success()
    }

    /**
     * The receiver is the base time in epoch milliseconds; the Int delay is widened to Long by the
     * addition.
     */
    private fun Long.getTriggerTime(isBranchFast: Boolean): Long {
        val beginTimeInMillis = this

        // The offset is a fixed number of milliseconds, chosen only by the fast flag.
        val percentageOffset = if (isBranchFast) {
            FAST_BRANCH_TRIGGER_INTERVAL_IN_MILLIS
        } else {
            TRIGGER_INTERVAL_IN_MILLIS
        }

        val triggerAtTimestamp = beginTimeInMillis + percentageOffset

        return triggerAtTimestamp
    }

    private fun setAlarm(
        packId: AvatarPackId,
        packRequestId: AvatarPackRequestId,
        endAlarmCreationTime: Long,
    ) {
        // The intent carries the raw pack id and request id so the receiver can tell which pack
        // and request to act on.
        val pendingIntent = AvatarTryDownloadImageAlarmReceiver.getPendingIntent(
            context = appContext,
            avatarPackId = packId.value,
            avatarRequestId = packRequestId.value,
        )

        // From API 31, exact alarms need canScheduleExactAlarms to be true. Otherwise the code
        // falls back to setAndAllowWhileIdle, which may fire later than asked. RTC_WAKEUP matches
        // the wall-clock base used in doWork.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    endAlarmCreationTime,
                    pendingIntent,
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    endAlarmCreationTime,
                    pendingIntent,
                )
            }
        } else {
            // Below API 31 the exact alarm is set with no permission check.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                endAlarmCreationTime,
                pendingIntent,
            )
        }
    }

    companion object {
        private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"
        private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA = "KEY_AVATAR_PACK_REQUEST_ID"
        private const val KEY_TAKE_CURRENT_TIME_EXTRA = "KEY_TAKE_CURRENT_TIME"

        private const val FAILURE_ID = -1L

        private const val FAST_BRANCH_TRIGGER_INTERVAL_IN_MILLIS = 30000 // 30 secs
        private const val TRIGGER_INTERVAL_IN_MILLIS = 3 * 60000 // 3 mins

        /**
         * takeCurrentTime defaults to false, so timing counts from the pack's timestamp unless a
         * caller asks otherwise.
         */
        fun createWorkRequest(
            packId: AvatarPackId,
            packRequestId: AvatarPackRequestId,
            takeCurrentTime: Boolean = false,
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SetAvatarReadinessPhotosCheckWorker>()
                .setNetworkConstraints(false)
                .setInputData(
                    workDataOf(
                        KEY_AVATAR_PACK_ID_EXTRA to packId.value,
                        KEY_AVATAR_PACK_REQUEST_ID_EXTRA to packRequestId.value,
                        KEY_TAKE_CURRENT_TIME_EXTRA to takeCurrentTime,
                    ),
                ).build()
        }
    }
}
