/*
 * Sends each receiver's PendingIntent, or a broadcast built by hand, and then reads back what
 * WorkManager holds. Broadcasts are delivered on the main looper, so the looper is idled before
 * any query. setUp gives every test a new test WorkManager, so work counted in one test never
 * shows up in another.
 */
package org.cyridex.aiart.app.receivers

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.cyridex.aiart.app.workers.avatars.AvatarDownloadPhotoWorker
import org.cyridex.aiart.app.workers.videos.VideosDownloadVideoWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The download alarms' broadcasts, sent through the PendingIntents the readiness workers arm and
 * delivered to the receivers the manifest declares: each enqueues its download work (which waits
 * for a network in the test driver).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmReceiversTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        workManager = WorkManager.getInstance(app)
    }

    @Test
    fun avatarAlarmEnqueuesOneDownloadPerPackAndDropsIncompleteExtras() {
        // Two broadcasts for pack 5 still leave one work item, because the download is unique work
        // for each pack.
        repeat(2) { AvatarTryDownloadImageAlarmReceiver.getPendingIntent(app, 5L, "req-5").send() }
        // No request id: the broadcast is dropped.
        app.sendBroadcast(Intent(app, AvatarTryDownloadImageAlarmReceiver::class.java).putExtra("KEY_AVATAR_PACK_ID", 6L))
        shadowOf(Looper.getMainLooper()).idle()

        // The unique name is the prefix, a backslash and an underscore, then the pack id; for pack
        // 5 that is DOWNLOAD_AVATAR_IMAGES\_5, with the Kotlin escape giving one backslash.
        val pack5 = workManager.getWorkInfosForUniqueWork("DOWNLOAD_AVATAR_IMAGES\\_5").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), pack5.map { it.state })
        assertTrue(AvatarDownloadPhotoWorker::class.java.name in pack5.single().tags)
        // Counting by the worker's tag across all work shows that the pack 6 broadcast, which has
        // no request id, enqueued nothing.
        assertEquals(1, workManager.getWorkInfosByTag(AvatarDownloadPhotoWorker::class.java.name).get().size)
    }

    @Test
    fun videoAlarmEnqueuesTheVideoDownload() {
        // The pack id 9 and the request id travel as the PendingIntent's extras; only the
        // resulting single enqueued download is checked.
        VideosTryDownloadVideoAlarmReceiver.getPendingIntent(app, 9L, "video-req-9").send()
        shadowOf(Looper.getMainLooper()).idle()

        val downloads = workManager.getWorkInfosByTag(VideosDownloadVideoWorker::class.java.name).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), downloads.map { it.state })
    }
}
