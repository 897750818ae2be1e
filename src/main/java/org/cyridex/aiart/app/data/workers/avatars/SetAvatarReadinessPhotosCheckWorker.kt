/*
 * Schedules a one-shot wake-up alarm for an avatar pack. The worker reads a pack id, a request id
 * and a flag from its input data, picks a base time, adds a delay, and hands an exact alarm to
 * AvatarTryDownloadImageAlarmReceiver. createWorkRequest stores the three values under the same
 * keys that doWork reads, so the two must change together. The base time is either now or the
 * pack's stored timestamp from the repository. The delay is shortened when the debug repository
 * reports fast tune branch mode. A missing id ends the work as a failure without touching the
 * alarm manager.
 */
package org.cyridex.aiart.app.data.workers.avatars

import android.app.AlarmManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logg
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.workers.avatars.alarm.AvatarTryDownloadImageAlarmReceiver
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDebugRepository

private const val KEY_AVATAR_PACK_ID_EXTRA = "KEY_AVATAR_PACK_ID"
private const val KEY_AVATAR_PACK_REQUEST_ID_EXTRA = "KEY_AVATAR_PACK_REQUEST_ID"
private const val KEY_TAKE_CURRENT_TIME_EXTRA = "KEY_TAKE_CURRENT_TIME"

// 180_000 ms = 3 minutes; 30_000 ms = 30 seconds
private const val TRIGGER_INTERVAL_IN_MILLIS = 180_000
private const val FAST_BRANCH_TRIGGER_INTERVAL_IN_MILLIS = 30_000

/**
 * getLong returns this value when the pack id key is absent, so a stored pack id of -1 would also
 * be read as missing.
 */
private const val FAILURE_ID = -1L

class SetAvatarReadinessPhotosCheckWorker(
  private val appContext: Context,
  params: WorkerParameters,
  private val alarmManager: AlarmManager,
  private val avatarRepository: IAvatarsPackRepository,
  private val debugRepository: IDebugRepository,
) : CoroutineWorker(appContext, params) {

  companion object {
    fun createWorkRequest(
      packId: AvatarPackId,
      packRequestId: AvatarPackRequestId,
      takeCurrentTime: Boolean = false,
    ): OneTimeWorkRequest {
      val data = workDataOf(
        KEY_AVATAR_PACK_ID_EXTRA to packId.value,
        KEY_AVATAR_PACK_REQUEST_ID_EXTRA to packRequestId.value,
        KEY_TAKE_CURRENT_TIME_EXTRA to takeCurrentTime,
      )

      return OneTimeWorkRequestBuilder<SetAvatarReadinessPhotosCheckWorker>()
        .setInputData(data)
        .build()
    }
  }

  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    // Despite its name, this holds the pack id, since it is read from the pack id key.
    val packRequestIdValue = inputData.getLong(
      KEY_AVATAR_PACK_ID_EXTRA,
      FAILURE_ID,
    )

    if (packRequestIdValue == FAILURE_ID) return@withContext Result.failure()

    val requestIdString = inputData.getString(KEY_AVATAR_PACK_REQUEST_ID_EXTRA)
      ?: return@withContext Result.failure()

    val packId = AvatarPackId(packRequestIdValue)
    val packRequestId = AvatarPackRequestId(requestIdString)

    Logg.logTune("TUNE: ===== START[SET_ALARM] =====")
    Logg.logTune("TUNE: pack id -> ${packId.value} tune id -> ${packRequestId.value}")

    val isTakeCurrentTime = inputData.getBoolean(
      KEY_TAKE_CURRENT_TIME_EXTRA,
      false,
    )

    Logg.logTune("TUNE: is take current time -> $isTakeCurrentTime")

    // With the flag set, the delay counts from now, so the alarm lands a full interval ahead
    // however old the pack is. Otherwise the delay counts from the pack's stored timestamp.
    val triggerTime = if (isTakeCurrentTime) {
      val currentTime = System.currentTimeMillis()
      getTriggerTime(currentTime).also {
        Logg.logTune("TUNE: timeInMillis -> $it")
      }
    } else {
      val avatarPack = avatarRepository.getAvatarPackById(packId.value)
      getTriggerTime(avatarPack.timestamp.timeInMillis).also {
        Logg.logTune("TUNE: createPackTimestamp -> $it")
      }
    }

    setAlarm(
      packId = packId,
      packRequestId = packRequestId,
      createPackTimestamp = triggerTime,
    )

    Logg.logTune("TUNE: ===== END[SET_ALARM] =====")
    Result.success()
  }

  private suspend fun getTriggerTime(timeInMillis: Long): Long {
    val isFastTuneBranchModeEnabled = debugRepository.isSimulateFastTuneBranchMode()
    val diffTimeInMillis = if (isFastTuneBranchModeEnabled) {
      FAST_BRANCH_TRIGGER_INTERVAL_IN_MILLIS
    } else {
      TRIGGER_INTERVAL_IN_MILLIS
    }
    // The Int interval widens to Long before the addition. For example, a base of 1_000_000 gives
    // 1_180_000 normally, or 1_030_000 in fast mode.
    return timeInMillis + diffTimeInMillis
  }

  private fun setAlarm(
    packId: AvatarPackId,
    packRequestId: AvatarPackRequestId,
    createPackTimestamp: Long,
  ) {
    // RTC_WAKEUP takes wall-clock milliseconds, the same clock as System.currentTimeMillis, and
    // wakes the device. The allow-while-idle variant still fires in Doze, and a trigger time
    // already in the past fires at once.
    alarmManager.setExactAndAllowWhileIdle(
      AlarmManager.RTC_WAKEUP,
      createPackTimestamp,
      AvatarTryDownloadImageAlarmReceiver.getPendingIntent(
        context = appContext,
        avatarPackId = packId.value,
        avatarRequestId = packRequestId.value,
      ),
    )
  }
}
