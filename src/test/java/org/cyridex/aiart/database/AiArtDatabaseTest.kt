/*
 * Checks the database at two levels. The first test reads and writes the real database from
 * getDatabase through the message DAO. The second runs one migration on a bare version 13 table.
 * That test never goes through Room: it opens an in-memory SQLite database with a hand-written
 * callback, so only the two columns it creates exist before Migration13to14 runs.
 */
package org.cyridex.aiart.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.database.migration.Migration13to14
import org.cyridex.aiart.database.model.MessageItemDb
import org.cyridex.aiart.database.model.MessageTypeDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiArtDatabaseTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One database per test instance, closed after each test by close.
     */
    private val database = AiArtDatabase.getDatabase(app)

    @After
    fun close() = database.close()

    @Test
    fun insertedMessageReachesTheListFlowAndItsReadFlag() = runBlocking {
        val dao = database.messageDao()
        // The same Calendar fills both dates, so the read-back check can compare the milliseconds
        // exactly.
        val now = Calendar.getInstance()
        val id = dao.insertMessage(
            MessageItemDb(messageType = MessageTypeDb.TEXT, date = now, dateUpdate = now, dataContent = "{\"text\":\"a cat\"}", isRead = false),
        )

        // first takes the flow's current list, which already holds the row because insertMessage
        // has returned.
        val listed = dao.messagesList().first()
        assertEquals(listOf(id), listed.map { it.messageId })
        assertEquals(MessageTypeDb.TEXT, listed.single().messageType)
        assertEquals(now.timeInMillis, listed.single().date.timeInMillis)

        dao.updateMessagesIsRead(id, true)
        assertEquals(true, dao.messageIsRead(id))
    }

    @Test
    fun migration13to14KeepsAvatarPacksAndGivesThemTheDefaults() {
        // name(null) opens an in-memory database, and version 13 with an empty onUpgrade means
        // only onCreate shapes the table.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name(null).callback(
                object : SupportSQLiteOpenHelper.Callback(13) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE `AvatarPackDb` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT NOT NULL)")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                },
            ).build(),
        )
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO `AvatarPackDb` (`id`, `name`) VALUES (7, 'my pack')")

        // The migration is applied straight to the raw database, and the query below reads the
        // columns it added.
        Migration13to14().migrate(db)

        db.query("SELECT `name`, `type`, `promptId`, `isFast` FROM `AvatarPackDb` WHERE `id` = 7").use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("my pack", cursor.getString(0))
            // The old row gets the new columns' defaults: type FULL, promptId null and isFast 0.
            assertEquals("FULL", cursor.getString(1))
            assertTrue(cursor.isNull(2))
            assertEquals(0, cursor.getInt(3))
        }
        helper.close()
    }
}
