/*
 * Room data access for the VideoDb and RawVideoDb tables. Inserts replace rows on key conflict,
 * Flow queries emit again whenever their table changes, and single-column UPDATEs change one field
 * of a video by id. Table and column names come from the entities' constants, so the queries
 * follow those names. Non-suspend methods block the caller and, unless the database allows
 * main-thread queries, must run off the main thread.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.database.model.videos.RawVideoDb
import org.cyridex.aiart.database.model.videos.VideoDb
import org.cyridex.aiart.database.model.videos.VideoWithRawVideoRelation

@Dao
abstract class VideoDao {

    /**
     * REPLACE deletes any row with the same key and inserts the new one. The returned Long is the
     * row id, so a RawVideoDb passed with id 0 gets its generated key here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRawVideo(rawVideo: RawVideoDb): Long

    /**
     * Inserting a VideoDb with id 0 creates a new row and returns its id, which the id-based
     * update methods below then take.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertVideo(item: VideoDb): Long

    /**
     * Emits null while no video has this request id, and emits again when the table changes, for
     * example after updateRequestId sets the value.
     */
    @Query("SELECT * FROM VideoDb where ${VideoDb.COLUMN_VIDEO_REQUEST_ID} = :videoRequestId")
    abstract fun videoFlow(videoRequestId: String): Flow<VideoDb?>

    @Query("SELECT * FROM VideoDb where id = :id")
    abstract fun videoFlow(id: Long): Flow<VideoDb?>

    @Query("SELECT * FROM VideoDb where id = :id")
    abstract suspend fun getVideoById(id: Long): VideoDb?

    @Query("SELECT * FROM VideoDb where isDownloaded = 0")
    abstract suspend fun getNotDownloadedVideos(): List<VideoDb>

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET ${VideoDb.COLUMN_VIDEO_REQUEST_ID} = :videoRequestId WHERE id = :id")
    abstract fun updateRequestId(id: Long, videoRequestId: String)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET ${VideoDb.COLUMN_TIMESTAMP} = :timestamp WHERE id = :id")
    abstract fun updateVideoTimestamp(id: Long, timestamp: Long)

    /**
     * The status is stored as the constant's name, the same text that the literal filter below
     * compares with.
     */
    @Query("Update ${VideoDb.TABLE_NAME} SET ${VideoDb.COLUMN_STATUS} = :status where id = :id")
    abstract fun updateState(id: Long, status: VideoDb.Status)

    @Query("SELECT * FROM ${VideoDb.TABLE_NAME} ORDER BY ${VideoDb.COLUMN_TIMESTAMP} DESC")
    abstract fun videosFlow(): Flow<List<VideoDb>>

    /**
     * 'NOT_PROCESSED' and 'TRASH' are literal constant names; renaming either VideoDb.Status
     * constant stops this filter from excluding those rows.
     */
    @Query(
        "SELECT * FROM ${VideoDb.TABLE_NAME} WHERE ${VideoDb.COLUMN_STATUS} NOT IN ('NOT_PROCESSED', 'TRASH') ORDER BY ${VideoDb.COLUMN_TIMESTAMP} DESC"
    )
    abstract fun videosFlowWithCorrectStatuses(): Flow<List<VideoDb>>

    /**
     * Booleans are stored as 1 or 0, so setting isDownloaded to true removes the row from the
     * isDownloaded = 0 query.
     */
    @Query("UPDATE VideoDb SET localPath = :localPath, isDownloaded = :isDownloaded WHERE id = :videoId")
    abstract suspend fun updateDownloadStatus(videoId: Long, localPath: String, isDownloaded: Boolean)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET videoName = :videoName WHERE id = :id")
    abstract fun updateVideoName(id: Long, videoName: String)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET className = :className WHERE id = :id")
    abstract fun updateClassName(id: Long, className: VideoDb.ClassName)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET skin = :skin WHERE id = :id")
    abstract fun updateSkin(id: Long, skin: VideoDb.Skin)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET viewed = 1 WHERE id = :id")
    abstract fun markVideoAsViewed(id: Long)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET isFast = 1 WHERE id = :id")
    abstract fun markVideoAsFast(id: Long)

    @Query("UPDATE ${VideoDb.TABLE_NAME} SET videoThumbnailPath = :path WHERE id = :id")
    abstract fun updateVideoThumbnail(id: Long, path: String)

    /**
     * This update is keyed by the raw row's own id, not by videoId as the other RawVideoDb queries
     * are.
     */
    @Query("UPDATE ${RawVideoDb.TABLE_NAME} SET isUploaded = :isUploaded WHERE id = :id")
    abstract fun updateRawVideoUploadStatus(id: Long, isUploaded: Boolean)

    /**
     * Returns a single row; if several raw rows share a videoId, the query does not fix which one
     * comes back.
     */
    @Query("SELECT * FROM ${RawVideoDb.TABLE_NAME} WHERE videoId = :id")
    abstract suspend fun getRawVideoByVideoId(id: Long): RawVideoDb?

    @Transaction
    @Query("SELECT * FROM ${VideoDb.TABLE_NAME} WHERE id = :id")
    abstract suspend fun getVideoWithRawVideos(id: Long): VideoWithRawVideoRelation?

    @Query("DELETE FROM ${RawVideoDb.TABLE_NAME} WHERE videoId = :videoId")
    abstract suspend fun removeRawVideoByVideoId(videoId: Long)

    @Query("SELECT COUNT(id) FROM ${VideoDb.TABLE_NAME} WHERE ${VideoDb.COLUMN_STATUS} NOT IN (:statuses)")
    abstract fun getCountVideoWithoutStatuses(statuses: List<VideoDb.Status>): Int

    @Query("SELECT * FROM ${VideoDb.TABLE_NAME} WHERE ${VideoDb.COLUMN_STATUS} NOT IN (:statuses)")
    abstract fun getVideoWithoutStatuses(statuses: List<VideoDb.Status>): List<VideoDb>

    @Query("SELECT * FROM ${VideoDb.TABLE_NAME} WHERE ${VideoDb.COLUMN_STATUS} IN (:statuses)")
    abstract fun getVideoWithStatuses(statuses: List<VideoDb.Status>): List<VideoDb>

    /**
     * Sets every listed id to the same status in one statement; ids that have no row are skipped.
     */
    @Query("UPDATE ${VideoDb.TABLE_NAME} SET ${VideoDb.COLUMN_STATUS} = :status WHERE id in (:ids)")
    abstract suspend fun updateVideosStatus(ids: List<Long>, status: VideoDb.Status)

    private companion object {
        @Deprecated(
            message = "Constant used for prevent throw SQLite error (\"Expression tree is too large\")"
        )
        const val FALSE_QUERY = "0"
    }
}
