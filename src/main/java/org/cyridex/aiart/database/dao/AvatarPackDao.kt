/*
 * Room access to avatar packs and their raw and complete images. Image rows carry an
 * avatar_pack_id column, through which queries select, update and delete one pack's images.
 * Single-column UPDATE statements change one pack field at a time as the pack moves through its
 * states. Reads come as plain lists, as Flows that re-emit when tables change, and as @Transaction
 * relation queries that load a pack together with its images.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.database.model.avatars.AvatarPackDb
import org.cyridex.aiart.database.model.avatars.CompleteImageDb
import org.cyridex.aiart.database.model.avatars.RawImageDb
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithCompleteImageRelation
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithRawImageRelation

@Dao
public abstract class AvatarPackDao {
    
    /**
     * REPLACE overwrites a pack with the same key; the returned row id is the pack id that the
     * other methods take.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    public abstract suspend fun insertPack(item: AvatarPackDb): Long
    
    /**
     * Plain insert, so a duplicate key throws; the ids come back in the order of rawImages.
     */
    @Insert
    public abstract suspend fun insertRawImages(rawImages: List<RawImageDb>): List<Long>
    
    /**
     * Returns null when no pack has this id.
     */
    @Query("SELECT * FROM avatar_pack_db WHERE id = :id")
    public abstract suspend fun getAvatarPackById(id: Long): AvatarPackDb?
    
    @Query("UPDATE avatar_pack_db SET name = :packName where id = :id")
    public abstract fun updatePackName(id: Long, packName: String)
    
    @Query("UPDATE avatar_pack_db SET state = :status where id = :id")
    public abstract fun updateState(id: Long, status: AvatarPackDb.Status)
    
    @Query("UPDATE avatar_pack_db SET skin = :skin where id = :id")
    public abstract fun updateSkin(id: Long, skin: AvatarPackDb.Skin)
    
    @Query("UPDATE avatar_pack_db SET class_name_db = :className where id = :id")
    public abstract fun updateClassName(id: Long, className: AvatarPackDb.ClassName)
    
    @Query("UPDATE avatar_pack_db SET additional_styles = :additionalStyles where id = :id")
    public abstract fun updateAdditionalStyles(id: Long, additionalStyles: String)
    
    @Query("UPDATE avatar_pack_db SET preview_image_path = :path where id = :id")
    public abstract fun updatePreviewPath(id: Long, path: String?)
    
    @Query("UPDATE avatar_pack_db SET timestamp = :timestamp where id = :id")
    public abstract fun updatePackTimestamp(id: Long, timestamp: Long)
    
    /**
     * Stores 0, clearing the long-wait flag.
     */
    @Query("UPDATE avatar_pack_db SET is_long_wait = 0 where id = :id")
    public abstract fun markPackAsFast(id: Long)
    
    /**
     * Stores 1 and never resets it; nothing in this DAO sets it back to 0.
     */
    @Query("UPDATE avatar_pack_db SET was_ever_viewed = 1 where id = :id")
    public abstract fun markPackAsViewed(id: Long)
    
    /**
     * The estimate is stored as given, with no unit conversion here.
     */
    @Query("UPDATE avatar_pack_db SET estimated_remaining_time = :estimatedTime where id = :id")
    public abstract fun updatePackEstimatedTime(id: Long, estimatedTime: Int)
    
    /**
     * One statement for all ids; an empty list changes nothing.
     */
    @Query("UPDATE avatar_pack_db SET state = :status WHERE id IN (:ids)")
    public abstract suspend fun updatePacksStatus(ids: List<Long>, status: AvatarPackDb.Status)
    
    /**
     * Newest first; in SQL a row whose state is NULL fails the NOT IN test and is left out.
     */
    @Query("SELECT * FROM avatar_pack_db WHERE state NOT IN (:statuses) ORDER BY timestamp DESC")
    public abstract fun getAvatarPacksWithoutStatuses(statuses: List<AvatarPackDb.Status>): List<AvatarPackDb>
    
    /**
     * Counts with the same filter as getAvatarPacksWithoutStatuses, so the two agree on which
     * packs match.
     */
    @Query("SELECT COUNT(*) FROM avatar_pack_db WHERE state NOT IN (:statuses)")
    public abstract fun getCountAvatarPacksWithoutStatuses(statuses: List<AvatarPackDb.Status>): Int
    
    /**
     * Packs whose state is in the list, newest first.
     */
    @Query("SELECT * FROM avatar_pack_db WHERE state IN (:statuses) ORDER BY timestamp DESC")
    public abstract fun getAvatarPacksWithStatuses(statuses: List<AvatarPackDb.Status>): List<AvatarPackDb>
    
    /**
     * Emits the whole list again on every change to avatar_pack_db.
     */
    @Query("SELECT * FROM avatar_pack_db ORDER BY timestamp DESC")
    public abstract fun packsFlow(): Flow<List<AvatarPackDb>>
    
    /**
     * Both ids are written in one statement, so they never disagree.
     */
    @Query("UPDATE avatar_pack_db SET pack_server_id = :packServerId, pack_request_id = :packRequestId where id = :id")
    public abstract fun updateRequestIdAndPackServerId(id: Long, packRequestId: String, packServerId: String)
    
    /**
     * Plain insert, so a duplicate key throws; returns the row ids in input order.
     */
    @Insert
    public abstract suspend fun insertCompleteImages(completeImages: List<CompleteImageDb>): List<Long>
    
    /**
     * The CASE sorts dated packs before undated ones, then newest first: timestamps 5, NULL, 9
     * come out as 9, 5, NULL.
     */
    @Transaction
    @Query("SELECT * FROM avatar_pack_db ORDER BY CASE WHEN timestamp IS NULL THEN 0 ELSE 1 END DESC, timestamp DESC")
    public abstract fun getAvatarPackWithCompleteImagesFlow(): Flow<List<AvatarPackWithCompleteImageRelation>>
    
    /**
     * The one string is compared with both pack_server_id and pack_request_id, so several packs
     * can match; the result is a list.
     */
    @Transaction
    @Query("SELECT * FROM avatar_pack_db WHERE avatar_pack_db.pack_server_id = :packRequestId OR avatar_pack_db.pack_request_id = :packRequestId")
    public abstract fun avatarPackWithCompleteImagesFlow(packRequestId: String): Flow<List<AvatarPackWithCompleteImageRelation>>
    
    /**
     * Emits null while no pack has this id.
     */
    @Transaction
    @Query("SELECT * FROM avatar_pack_db WHERE avatar_pack_db.id = :id")
    public abstract fun avatarPackWithCompleteImagesFlow(id: Long): Flow<AvatarPackWithCompleteImageRelation?>
    
    /**
     * Loads the pack and its raw images together; null when the pack is missing.
     */
    @Transaction
    @Query("SELECT * FROM avatar_pack_db WHERE avatar_pack_db.id = :id")
    public abstract suspend fun getAvatarPackWithRawImages(id: Long): AvatarPackWithRawImageRelation?
    
    @Transaction
    @Query("SELECT * FROM avatar_pack_db WHERE avatar_pack_db.id = :id")
    public abstract fun avatarPackWithRawImagesFlow(id: Long): Flow<AvatarPackWithRawImageRelation?>
    
    /**
     * One-shot read of the pack with its complete images; null when missing.
     */
    @Transaction
    @Query("SELECT * FROM avatar_pack_db WHERE avatar_pack_db.id = :id")
    public abstract suspend fun getAvatarPackWithCompleteImagesByPackId(id: Long): AvatarPackWithCompleteImageRelation?
    
    @Transaction
    @Query("SELECT * FROM complete_image_db WHERE avatar_pack_id = :packId")
    public abstract suspend fun getCompleteImagesByPackId(packId: Long): List<CompleteImageDb>
    
    /**
     * Needs both pack id and image id to match, so an image from another pack is left untouched.
     */
    @Query("UPDATE complete_image_db SET select_upscaled = :upScaledSelected WHERE avatar_pack_id = :packId AND id = :completeImageId")
    public abstract fun updateCompleteImageUpscaleSelected(completeImageId: Long, packId: Long, upScaledSelected: Boolean)
    
    /**
     * Matches the raw image by its own id only.
     */
    @Query("UPDATE raw_image_db SET is_uploaded = :isUploaded WHERE id = :id")
    public abstract fun updateRawImageUploadStatus(id: Long, isUploaded: Boolean)
    
    /**
     * Only images that already have a local_path but are not yet marked downloaded.
     */
    @Query("SELECT * FROM complete_image_db WHERE avatar_pack_id = :id AND is_downloaded = 0 AND local_path IS NOT NULL")
    public abstract suspend fun getNotDownloadedCompleteImagesByPackId(id: Long): List<CompleteImageDb>
    
    /**
     * Path and flag are set in one statement, so a row never has one without the other.
     */
    @Query("UPDATE complete_image_db SET local_path = :localPath, is_downloaded = :isDownloaded WHERE avatar_pack_id = :packId AND id = :completeImageId")
    public abstract suspend fun updateCompleteImageDownloadStatus(
        completeImageId: Long, packId: Long, localPath: String, isDownloaded: Boolean,
    )
    
    /**
     * Writes the upscaled path and the selection together for the image that matches both ids.
     */
    @Query("UPDATE complete_image_db SET local_path_up_scaled = :localPathUpScaled, select_upscaled = :upScaledSelected WHERE avatar_pack_id = :packId AND id = :completeImageId")
    public abstract fun updateCompleteImageUpscale(
        completeImageId: Long, packId: Long, localPathUpScaled: String, upScaledSelected: Boolean,
    )
    
    /**
     * Removes only the pack's complete images; the pack row stays.
     */
    @Query("DELETE FROM complete_image_db WHERE avatar_pack_id = :packId")
    public abstract suspend fun removeCompleteImagesByPackId(packId: Long)
    
    /**
     * Removes only the pack's raw images; the pack row stays.
     */
    @Query("DELETE FROM raw_image_db WHERE avatar_pack_id = :packId")
    public abstract suspend fun removeRawImagesByPackId(packId: Long)
    
    /**
     * Returns null unless the image belongs to the given pack.
     */
    @Query("SELECT * FROM complete_image_db WHERE avatar_pack_id = :packId AND id = :imageId")
    public abstract suspend fun getCompleteImageByPackIdAndImageId(packId: Long, imageId: Long): CompleteImageDb?
    
    @Query("UPDATE avatar_pack_db SET style = :style WHERE id = :id")
    public abstract fun updateStyle(id: Long, style: String?)
    
    private companion object {
        
        @Deprecated("Unused.")
        public const val FALSE_QUERY: String = "0"
    }
}
