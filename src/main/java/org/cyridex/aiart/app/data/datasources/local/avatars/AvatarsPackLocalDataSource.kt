/*
 * Connects the domain layer to the avatar pack DAO of AiArtDatabase. Each database read and write
 * goes through database.avatarPackDao(). Domain ids and statuses are unwrapped to plain values or
 * converted with toDb-style helpers on the way in, and DAO results are converted back to domain
 * models on the way out. The Flow functions re-map each list or relation the DAO flow emits. The
 * suspend functions do one-shot queries, inserts, deletes and single-field updates. Saving a pack
 * to the gallery is the exception: it goes to WorkManager, not the database.
 */
package org.cyridex.aiart.app.data.datasources.local.avatars

import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageId
import org.cyridex.aiart.app.data.model.avatar.RawImage
import org.cyridex.aiart.app.data.model.avatar.RawImageId
import org.cyridex.aiart.app.data.workers.avatars.SaveAllAvatarsToGalleryWorker
import org.cyridex.aiart.database.AiArtDatabase
import java.util.Calendar

class AvatarsPackLocalDataSource(
    private val database: AiArtDatabase,
    private val workManager: WorkManager,
) : IAvatarsPackLocalDataSource {

    /**
     * The mapped flow is built once, when the data source is created, and
     * getAvatarPacksWithCompleteImagesFlow returns this same instance to every caller. The per-id
     * flows below build a new mapped flow on each call instead.
     */
    private val avatarPacksWithCompleteImagesFlow: Flow<List<AvatarPackWithCompleteImage>> =
        database.avatarPackDao()
            .getAvatarPackWithCompleteImagesFlow()
            .map { list ->
                list.map { it.toAvatarPackWithCompleteImageRelationDomain() }
            }

    override fun avatarPackWithCompleteImagesFlow(id: AvatarPackId): Flow<AvatarPackWithCompleteImage> {
        return database.avatarPackDao()
            .avatarPackWithCompleteImagesFlow(id.value)
            .map { it.toAvatarPackWithCompleteImageRelationDomain() }
    }

    override fun avatarPackWithRawImagesFlow(id: AvatarPackId): Flow<AvatarPackWithRawImage> {
        return database.avatarPackDao()
            .avatarPackWithRawImagesFlow(id.value)
            .map { it.toAvatarPackWithRawImageRelationDomain() }
    }

    override suspend fun getAvatarPackById(id: AvatarPackId): AvatarPack? = database.avatarPackDao()
        .getAvatarPackById(id.value)
        .toAvatarPackDomain()

    override suspend fun getAvatarPackWithCompleteImagesByPackId(
        id: AvatarPackId,
    ): AvatarPackWithCompleteImage? =
        database.avatarPackDao()
            .getAvatarPackWithCompleteImagesByPackId(id.value)
            .toAvatarPackWithCompleteImageRelationDomain()

    override suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage? =
        database.avatarPackDao()
            .getAvatarPackWithRawImages(id.value)
            .toAvatarPackWithRawImageRelationDomain()

    override fun getAvatarPacksWithCompleteImagesFlow(): Flow<List<AvatarPackWithCompleteImage>> =
        avatarPacksWithCompleteImagesFlow

    /**
     * The status is converted to its database form with toDb so the DAO compares stored values.
     * Packs whose status equals the argument are the ones left out.
     */
    override suspend fun getAvatarPacksWithoutStatus(status: AvatarPack.Status): List<AvatarPack> {

        return database.avatarPackDao()
            .getAvatarPacksWithoutStatus(status.toDb())
            .map { it.toAvatarPackDomain() }
    }

    override suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage> {
        return database.avatarPackDao().getCompleteImagesByPackId(id.value).toCompleteImagesDomain()
    }

    override fun packsFlow(): Flow<List<AvatarPack>> {
        val result = database.avatarPackDao()
            .packsFlow()
            .map { list ->
                list.map { it.toAvatarPackDomain() }
            }
        return result
    }

    override suspend fun removeCompleteImagesByPackId(id: AvatarPackId) {
        database.avatarPackDao().removeCompleteImagesByPackId(id.value)
    }

    override suspend fun removePack(id: AvatarPackId) {
        database.avatarPackDao().removePack(id.value)
    }

    /**
     * The whole list is converted and passed in a single DAO call, so packs in any of the given
     * statuses are removed together.
     */
    override suspend fun removePackByStatuses(statuses: List<AvatarPack.Status>) {
        database.avatarPackDao().removePackByStatuses(statuses.toDb())
    }

    /**
     * This only enqueues the request built by the worker for this pack id and returns. The images
     * are saved later, when WorkManager runs the worker. The Operation returned by enqueue is
     * discarded, so a failure to enqueue is not reported to the caller.
     */
    override suspend fun saveAllAvatarsToGallery(packId: AvatarPackId) {
        SaveAllAvatarsToGalleryWorker.createWorkRequest(packId)
            .run(workManager::enqueue)
    }

    /**
     * The value returned by the DAO insert is converted to a CompleteImageId. The caller gets the
     * identifier produced by the insert, not anything taken from the image it passed in.
     */
    override suspend fun saveCompleteImage(completeImage: CompleteImage): CompleteImageId {
        return database.avatarPackDao()
            .insertCompleteImage(completeImage.toCompleteImageDb())
            .toCompleteImageId()
    }

    /**
     * All images are inserted in one DAO call. The returned values are mapped to CompleteImageId,
     * in the order the DAO returns them.
     */
    override suspend fun saveCompleteImages(completeImages: List<CompleteImage>): List<CompleteImageId> {
        return database.avatarPackDao()
            .insertCompleteImages(completeImages.toCompleteImagesDb())
            .toCompleteImageId()
    }

    override suspend fun savePack(item: AvatarPack): AvatarPackId {
        return database.avatarPackDao()
            .insertPack(item.toAvatarPackDb())
            .toAvatarPackId()
    }

    /**
     * The whole list is inserted in one call, and the DAO's returned values are mapped to
     * RawImageId values.
     */
    override suspend fun saveRawImage(rawImages: List<RawImage>): List<RawImageId> {
        return database.avatarPackDao()
            .insertRawImages(rawImages.toRawImageDb())
            .toRawImageIds()
    }

    /**
     * The row is picked by both completeImageId and the pack id, which the DAO receives as packId.
     * Only localPath and isDownloaded are written.
     */
    override suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        id: Long,
        localPath: String,
        isDownloaded: Boolean,
    ) {
        database.avatarPackDao().updateCompleteImageDownloadStatus(
            completeImageId = completeImageId.value,
            packId = id,
            localPath = localPath,
            isDownloaded = isDownloaded,
        )
    }

    override suspend fun updatePackClassName(id: AvatarPackId, className: String) {
        database.avatarPackDao().updateClassName(id.value, className)
    }

    override suspend fun updatePackName(id: AvatarPackId, packName: String) {
        database.avatarPackDao().updatePackName(id.value, packName)
    }

    override suspend fun updatePackRequestId(id: AvatarPackId, requestId: String) {
        database.avatarPackDao().updateRequestId(id.value, requestId)
    }

    override suspend fun updatePackState(id: AvatarPackId, state: AvatarPack.Status) {
        database.avatarPackDao().updateState(id.value, state.toDb())
    }

    /**
     * The value is stored as epoch milliseconds from timeInMillis, so the Calendar's time zone
     * does not change what is saved. For example, two Calendars for the same instant in different
     * zones store the same number.
     */
    override suspend fun updatePackTimestamp(id: AvatarPackId, timestamp: Calendar) {
        database.avatarPackDao().updatePackTimestamp(id.value, timestamp.timeInMillis)
    }

    override suspend fun updateRawImageUploadStatus(rawImageId: RawImageId, isUploaded: Boolean) {
        database.avatarPackDao().updateRawImageUploadStatus(rawImageId.value, isUploaded)
    }
}
