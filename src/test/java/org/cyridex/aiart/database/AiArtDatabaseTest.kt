/*
 * Checks AiArtDatabase's DAOs and one schema migration under Robolectric, running the suspend DAO
 * calls inside runBlocking. JUnit builds a new test instance for each test method, so each test
 * gets the database from getDatabase, and close() runs after each test. The migration test does
 * not use that database. It builds its own in-memory SQLite at version 13 with the old
 * AvatarPackDb table, inserts a row, and applies Migration13to14 directly. The other tests cover
 * messages and their read flag, alarm tasks selected by end time, and video lookups by id and
 * request id.
 */
package org.cyridex.aiart.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.cyridex.aiart.database.migration.Migration13to14
import org.cyridex.aiart.database.model.MessageItemDb
import org.cyridex.aiart.database.model.MessageTypeDb
import org.cyridex.aiart.database.model.NotificationAlarmTaskDb
import org.cyridex.aiart.database.model.videos.VideoDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiArtDatabaseTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val database = AiArtDatabase.getDatabase(app)

    @After
    fun close() = database.close()

    @Test
    fun insertedMessageReachesTheListFlowAndItsReadFlag() = runBlocking {
        val dao = database.messageDao()
        val now = Calendar.getInstance()
        // The returned row id is what later appears as messageId and is passed to the read-flag
        // calls.
        val id = dao.insertMessage(
            MessageItemDb(messageType = MessageTypeDb.TEXT, date = now, dateUpdate = now, dataContent = "{\"text\":\"a cat\"}", isRead = false),
        )

        val listed = dao.messagesList().first()
        assertEquals(listOf(id), listed.map { it.messageId })
        assertEquals(MessageTypeDb.TEXT, listed.single().messageType)
        // Compared by millis, because Calendar.equals also compares time zone and calendar
        // settings, not only the instant.
        assertEquals(now.timeInMillis, listed.single().date.timeInMillis)

        dao.updateMessagesIsRead(id, true)
        assertEquals(true, dao.messageIsRead(id))
    }

    @Test
    fun migration13to14KeepsAvatarPacksAndGivesThemTheDefaults() {
        // name(null) makes the database in-memory. Callback version 13 means onCreate builds only
        // the pre-migration schema that Migration13to14 expects.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name(null).callback(
                object : SupportSQLiteOpenHelper.Callback(13) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE `AvatarPackDb` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT NOT NULL)")
                    }

                    // Never reached, because a fresh in-memory database is created at version 13
                    // and not upgraded.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                },
            ).build(),
        )
        val db = helper.writableDatabase
        // The row exists before migrating, so the test shows that existing packs survive the
        // migration and receive the new columns' defaults.
        db.execSQL("INSERT INTO `AvatarPackDb` (`id`, `name`) VALUES (7, 'my pack')")

        Migration13to14().migrate(db)

        db.query("SELECT `name`, `type`, `promptId`, `isFast` FROM `AvatarPackDb` WHERE `id` = 7").use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("my pack", cursor.getString(0))
            assertEquals("FULL", cursor.getString(1))
            assertTrue(cursor.isNull(2))
            // The boolean column is stored as an SQLite integer, so false reads back as 0.
            assertEquals(0, cursor.getInt(3))
        }
        helper.close()
    }

    @Test
    fun onlyAlarmTasksThatHaveEndedAreCompleted() = runBlocking {
        val dao = database.notificationAlarmTaskDao()
        // Every task starts at 100, so only endTime decides whether a task is completed.
        fun task(id: Int, endTime: Long) = NotificationAlarmTaskDb(
            notificationId = id, createTime = 0, startTime = 100, interval = 0, windowLength = 0,
            endTime = endTime, notificationType = NotificationAlarmTaskDb.NotificationType.MORE_AVATAR_PACK,
        )
        val completed = withContext(Dispatchers.IO) {
            dao.insert(listOf(task(1, endTime = 200), task(2, endTime = 400)))
            // With cutoff 300, task 1 (end 200) qualifies and task 2 (end 400) does not.
            dao.getCompletedTasks(300)
        }
        // Task 2 has started but runs until 400.
        assertEquals(listOf(1), completed.map { it.notificationId })
    }

    @Test
    fun aVideoWithoutARawVideoRowLoadsWithNoRawVideo() = runBlocking {
        val dao = database.videoDao()
        val id = dao.insertVideo(video(requestId = null, time = System.currentTimeMillis()))

        // The !! requires the video itself to load; only its related raw video row is absent.
        assertNull(dao.getVideoWithRawVideos(id)!!.rawVideoDb)
    }

    @Test
    fun theRequestIdLookupGivesTheNewestVideoWithThatRequestId() = runBlocking {
        val dao = database.videoDao()
        dao.insertVideo(video("request", 1_000))
        val newest = dao.insertVideo(video("request", 2_000))
        // This is the newest row overall, but its request id differs, so the lookup must skip it.
        dao.insertVideo(video("other", 3_000))

        // Of the two "request" rows (timestamps 1000 and 2000), the 2000 one is expected.
        assertEquals(newest, dao.videoFlow("request").first()?.id)
        // An unmatched request id emits null rather than failing.
        assertNull(dao.videoFlow("unknown").first())
    }

    /**
     * Builds a video with every optional field null, a fixed style and NOT_PROCESSED status, so
     * only the request id and timestamp differ between rows.
     */
    private fun video(requestId: String?, time: Long) = VideoDb(
        videoRequestId = requestId, timestamp = Calendar.getInstance().apply { timeInMillis = time }, videoName = null,
        className = null, skin = null, remotePath = null, localPath = null, videoThumbnailPath = null, isDownloaded = false,
        styleId = "style", prompt = null, status = VideoDb.Status.NOT_PROCESSED, viewed = false, isFast = false,
    )
}
