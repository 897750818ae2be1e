/*
 * Stores avatar packs together with their raw (uploaded) and complete (generated) images, and
 * drives their lifecycle. Raw photos are saved and uploaded for a pack, which yields a request id.
 * That id is used to fetch complete images and tune prompts, which are then saved, downloaded and
 * exported to the gallery. Flows give live views of packs and their complete images, while the
 * suspend methods read or change single packs by their Long id.
 */
package org.cyridex.aiart.app.repository

import java.io.InputStream
import java.util.Calendar

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.interactors.AvatarProgressCallback
import org.cyridex.aiart.app.data.model.avatar.AvatarImageTunePrompts
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageId
import org.cyridex.aiart.app.data.model.avatar.RawImage
import org.cyridex.aiart.app.data.model.avatar.RawImageId
import org.cyridex.aiart.app.data.model.avatar.RawImagePath

interface IAvatarsPackRepository {
    val avatarPacksWithCompleteImagesFlow: Flow<List<AvatarPackWithCompleteImage>>

    /**
     * The element type is nullable, so this flow can emit null for a pack id; the suspend getters
     * below return non-null types.
     */
    fun avatarPackWithCompleteImagesFlow(id: Long): Flow<AvatarPackWithCompleteImage?>

    val packsFlow: Flow<List<AvatarPack>>

    suspend fun getAvatarPackWithRawImagesByPackId(id: Long): AvatarPackWithRawImage

    suspend fun getAvatarPackWithCompleteImagesByPackId(id: Long): AvatarPackWithCompleteImage

    suspend fun getAvatarPackById(id: Long): AvatarPack

    /**
     * Progress is reported through the callback while the call suspends; the outcome, holding the
     * request id on success, comes back as a Result rather than a bare value.
     */
    suspend fun uploadAvatarPhoto(
        packId: Long,
        className: String,
        rawImagePaths: List<RawImagePath>,
        avatarProgressCallback: AvatarProgressCallback,
    ): Result<AvatarPackRequestId>

    suspend fun getCompleteImagesByPackId(id: Long): List<CompleteImage>

    suspend fun restartAvatarReadinessPhotos(packId: Long, packRequestId: String)

    /**
     * takeCurrentTime defaults to false, so callers must ask for the current time explicitly.
     */
    suspend fun setupAvatarReadinessPhotos(packId: Long, packRequestId: String, takeCurrentTime: Boolean = false)

    suspend fun startUploadAvatarPhotos(packId: Long)

    /**
     * Needs the request id returned by uploadAvatarPhoto or stored with updatePackRequestId;
     * failures come back inside the Result.
     */
    suspend fun loadCompleteImagesByRequestId(packId: Long, requestId: String): Result<List<CompleteImage>>

    suspend fun saveCompleteImage(completeImage: CompleteImage): CompleteImageId

    /**
     * Takes two Long ids, completeImageId and id; callers must pass both along with the local
     * path.
     */
    suspend fun updateCompleteImageDownloadStatus(completeImageId: Long, id: Long, localPath: String, isDownloaded: Boolean)

    suspend fun updateRawImageUploadStatus(rawImageId: Long, isUploaded: Boolean)

    suspend fun updatePackRequestId(id: Long, requestId: String)

    suspend fun getAvatarPacksWithoutStatusNotProcessed(): List<AvatarPack>

    /**
     * Removes every pack whose status is in the given list.
     */
    suspend fun removePackByStatuses(statuses: List<AvatarPack.Status>)

    suspend fun updatePackTimestamp(id: Long, timestamp: Calendar)

    suspend fun loadTunePromptsByRequestId(packId: Long, requestId: String): Result<List<AvatarImageTunePrompts>>

    suspend fun removePackByPackId(id: Long)

    suspend fun removeCompleteImagesByPackId(id: Long)

    suspend fun updatePackClassName(id: Long, className: String)

    suspend fun saveCompleteImages(completeImages: List<CompleteImage>): List<CompleteImageId>

    suspend fun saveRawImages(rawImage: List<RawImage>): List<RawImageId>

    suspend fun updatePackStatus(id: Long, state: AvatarPack.Status)

    suspend fun updatePackName(id: Long, packName: String)

    suspend fun savePack(item: AvatarPack): AvatarPackId

    suspend fun saveAllAvatarsToGallery(packId: Long)

    /**
     * On success the caller gets an InputStream to read from.
     */
    suspend fun avatarToStream(url: String): Result<InputStream>
}
