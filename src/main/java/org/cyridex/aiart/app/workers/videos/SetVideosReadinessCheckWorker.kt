/*
 * Worker that schedules a wake-up alarm to check whether a video is ready to download. doWork
 * reads the video id, request id and a take-current-time flag from input data built by
 * createWorkRequest. It loads the video through the interactor and picks a base time: the video's
 * own timestamp, or the current clock when the flag is set. It adds 30 or 60 seconds depending on
 * the video's fast flag and sets an RTC_WAKEUP alarm. The alarm fires
 * VideosTryDownloadVideoAlarmReceiver, which enqueues the download worker.
 */
package org.cyridex.aiart.app.workers.videos

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.app.receivers.VideosTryDownloadVideoAlarmReceiver
import org.cyridex.aiart.app.workers.setNetworkConstraints
import org.cyridex.aiart.interactors.interactors.videos.IVideosDataInteractor
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId
import logging.Logger

class SetVideosReadinessCheckWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val alarmManager: AlarmManager,
    private val videosDataInteractor: IVideosDataInteractor,
) : CoroutineWorker(appContext, params) {

    /**
     * Fast videos get the shorter delay. For example, timestamp 1_000_000 gives 1_030_000 when
     * fast and 1_060_000 otherwise. The Int constants widen to Long in the addition.
     */
    private fun getTriggerTime(
        timestamp: Long,
        isBranchFast: Boolean,
    ): Long = if (isBranchFast) {
        timestamp + FAST_BRANCH_TRIGGER_INTERVAL_IN_MILLIS
    } else {
        timestamp + TRIGGER_INTERVAL_IN_MILLIS
    }

    /**
     * On Android 12 and later, exact alarms need permission, and calling setExactAndAllowWhileIdle
     * without it throws a SecurityException. canScheduleExactAlarms picks between the exact call
     * and an inexact one, and the inexact alarm may fire later than the trigger time. Both calls
     * are allowed while the device is idle.
     */
    private fun setAlarm(
        videoId: VideoId,
        videoRequestId: VideoRequestId,
        createPackTimestamp: Long,
    ) {
        val pi =
            VideosTryDownloadVideoAlarmReceiver.getPendingIntent(appContext, videoId.value, videoRequestId.value)

        // API-specific exact alarm path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    createPackTimestamp,
                    pi
                )
            } else {
                // Fall back to an inexact alarm when exact alarms are not allowed (still while-idle allowed)
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    createPackTimestamp,
                    pi
                )
            }
        } else {
            // pre-Android 12 just setExactAndAllowWhileIdle
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                createPackTimestamp,
                pi
            )
        }
    }

    override suspend fun doWork(): Result {
        // -1 is the default when the key is absent, so input built outside createWorkRequest fails
        // the work instead of scheduling an alarm for a bogus id.
        val rawVideoId = inputData.getLong(KEY_VIDEO_ID_EXTRA, FAILURE_ID)

        if (rawVideoId == FAILURE_ID) return Result.failure()

        val videoRequestId = VideoRequestId(
            inputData.getString(KEY_VIDEO_REQUEST_ID_EXTRA) ?: return Result.failure()
        )
        val videoId = VideoId(rawVideoId)

        Logger.log()
        Logger.trace()

        // The raw map is read with a safe cast, so a missing or non-Boolean value falls back to
        // false, which means the video's timestamp is used.
        val takeCurrentTime = inputData.keyValueMap[KEY_TAKE_CURRENT_TIME_EXTRA] as? Boolean ?: false

        Logger.trace()

        val video = videosDataInteractor.getVideoById(videoId)

        // With the video's own timestamp, the trigger time may already be in the past.
        // AlarmManager then fires the alarm right away.
        if (!takeCurrentTime) {
            val triggerTime = getTriggerTime(
                video.timestamp.timeInMillis,
                video.isFast
            )

            Logger.log()

            setAlarm(videoId, videoRequestId, triggerTime)
        } else {
            val triggerTime = getTriggerTime(
                System.currentTimeMillis(),
                video.isFast
            )

            Logger.log()

            setAlarm(videoId, videoRequestId, triggerTime)
        }

        Logger.log()

        // Success only means the alarm was set; the download itself runs later, from the receiver.
        return Result.success()
    }

    companion object {
        private const val FAST_BRANCH_TRIGGER_INTERVAL_IN_MILLIS = 30_000
        private const val TRIGGER_INTERVAL_IN_MILLIS = 60_000
        private const val FAILURE_ID = -1L

        private const val KEY_VIDEO_ID_EXTRA = "KEY_VIDEO_ID"

        private const val KEY_VIDEO_REQUEST_ID_EXTRA = "KEY_VIDEO_REQUEST_ID"

        private const val KEY_TAKE_CURRENT_TIME_EXTRA = "KEY_TAKE_CURRENT_TIME"

        /**
         * takeCurrentTime defaults to false. The keys written here are the same strings doWork
         * reads back.
         */
        fun createWorkRequest(
            videoId: VideoId,
            videoRequestId: VideoRequestId,
            takeCurrentTime: Boolean = false,
        ): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<SetVideosReadinessCheckWorker>()
                .setNetworkConstraints(false)
                .setInputData(
                    workDataOf(
                        KEY_VIDEO_ID_EXTRA to videoId.value,
                        KEY_VIDEO_REQUEST_ID_EXTRA to videoRequestId.value,
                        KEY_TAKE_CURRENT_TIME_EXTRA to takeCurrentTime,
                    )
                )
                .build()
    }
}
