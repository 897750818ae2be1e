/*
 * Alarm receiver that turns a fired alarm into a download job. SetVideosReadinessCheckWorker
 * schedules the alarm with the PendingIntent built here. When it fires, onReceive reads the video
 * id and request id back from the extras and enqueues VideosDownloadVideoWorker through
 * WorkManager. A missing context, missing extras or invalid ids end the broadcast without doing
 * anything.
 */
package org.cyridex.aiart.app.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import org.cyridex.aiart.app.workers.videos.VideosDownloadVideoWorker
import org.cyridex.aiart.models.videos.VideoId
import org.cyridex.aiart.models.videos.VideoRequestId
import logging.Logger

class VideosTryDownloadVideoAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras ?: return
        if (context == null) return
        val videoId = extras.getLong(
            KEY_VIDEO_ID_EXTRA,
            INVALID_ID
        )

        // getLong returns the -1 sentinel when the id extra is missing, so a broadcast without a
        // video id is dropped here.
        if (videoId == INVALID_ID) return

        val videoRequestId = extras.getString(KEY_VIDEO_REQUEST_ID_EXTRA)

        // Null, empty or whitespace-only request ids are rejected before a work request is built.
        if (videoRequestId.isNullOrBlank()) return

        Logger.log()

        val workRequest = VideosDownloadVideoWorker.createWorkRequest(VideoId(videoId), VideoRequestId(videoRequestId))
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    companion object {
        private const val INVALID_ID = -1L

        private const val KEY_VIDEO_ID_EXTRA = "KEY_VIDEO_ID"

        private const val KEY_VIDEO_REQUEST_ID_EXTRA = "KEY_VIDEO_REQUEST_ID"

        private fun getIntent(
            context: Context,
            videoId: Long,
            videoRequestId: String,
        ): Intent {
            return Intent(context, VideosTryDownloadVideoAlarmReceiver::class.java).apply {
                putExtra(KEY_VIDEO_ID_EXTRA, videoId)
                putExtra(KEY_VIDEO_REQUEST_ID_EXTRA, videoRequestId)
            }
        }

        /**
         * The request code is videoId.toInt(), so each video gets its own pending broadcast.
         * FLAG_UPDATE_CURRENT then swaps in new extras when the same video is scheduled again.
         * toInt keeps only the low 32 bits: 5 and 4294967301 both give request code 5.
         */
        fun getPendingIntent(
            context: Context,
            videoId: Long,
            videoRequestId: String,
        ): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                videoId.toInt(),
                getIntent(context, videoId, videoRequestId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }
}
