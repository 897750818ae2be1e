/*
 * Declares local storage for avatar packs along with their raw images, which carry an upload flag,
 * and their complete images, which carry a download flag and a local path. Flow methods give views
 * that callers collect over time, while suspend getters return a single read. Update methods
 * change one pack field or one image flag, located by id. Save methods hand back the ids that the
 * updates and removals take.
 */
package org.cyridex.aiart.app.data.datasources.local.avatars

import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageId
import org.cyridex.aiart.app.data.model.avatar.RawImage
import org.cyridex.aiart.app.data.model.avatar.RawImageId

interface IAvatarsPackLocalDataSource {
    /**
     * Each emission lists the stored packs joined with their complete images, and the per-id flows
     * below narrow this to a single pack.
     */
    fun getAvatarPacksWithCompleteImagesFlow(): Flow<List<AvatarPackWithCompleteImage>>
    fun packsFlow(): Flow<List<AvatarPack>>
    fun avatarPackWithCompleteImagesFlow(id: AvatarPackId): Flow<AvatarPackWithCompleteImage>
    fun avatarPackWithRawImagesFlow(id: AvatarPackId): Flow<AvatarPackWithRawImage>

    suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage
    suspend fun getAvatarPackWithCompleteImagesByPackId(id: AvatarPackId): AvatarPackWithCompleteImage
    suspend fun getAvatarPackById(id: AvatarPackId): AvatarPack
    suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage>

    suspend fun updatePackClassName(id: AvatarPackId, className: String)
    suspend fun updatePackName(id: AvatarPackId, packName: String)
    suspend fun updatePackRequestId(id: AvatarPackId, requestId: String)
    suspend fun updatePackTimestamp(id: AvatarPackId,timestamp: Calendar)
    suspend fun updatePackState(id: AvatarPackId, state: AvatarPack.Status)
    /**
     * Finds the image by its own id and its pack id, and records the local file path together with
     * the download flag.
     */
    suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        id: AvatarPackId,
        localPath: String,
        isDownloaded: Boolean
    )
    suspend fun updateRawImageUploadStatus(rawImageId: RawImageId, isUploaded: Boolean)

    suspend fun getAvatarPacksWithoutStatus(status: AvatarPack.Status): List<AvatarPack>

    suspend fun savePack(item: AvatarPack): AvatarPackId
    suspend fun saveCompleteImages(completeImages: List<CompleteImage>): List<CompleteImageId>
    suspend fun saveCompleteImage(completeImage: CompleteImage): CompleteImageId
    suspend fun saveRawImage(rawImages: List<RawImage>): List<RawImageId>
    suspend fun removeCompleteImagesByPackId(id: AvatarPackId)
    suspend fun removePack(id:AvatarPackId)
    /**
     * Removes packs selected by status instead of by id, so several states can be cleared in one
     * call.
     */
    suspend fun removePackByStatuses(statuses: List<AvatarPack.Status>)
    /**
     * Saves all avatars of the pack to the gallery
     */
    suspend fun saveAllAvatarsToGallery(packId: AvatarPackId)
}
