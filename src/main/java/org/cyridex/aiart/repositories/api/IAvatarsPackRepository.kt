package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.models.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarUrls
import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.PackInfo
import org.cyridex.aiart.models.avatar.RawImage
import org.cyridex.aiart.models.avatar.RawImageId
import org.cyridex.aiart.models.avatar.RawImagePath
import org.cyridex.aiart.repositories.IAvatarProgressRepositoryCallback
import java.io.InputStream
import java.util.Calendar

/**
 * Local store for avatar packs and their raw and complete images, plus calls to the avatar
 * service.
 */
interface IAvatarsPackRepository {

    /**
     * Keeps only packs whose status is in the list; the next method keeps the rest.
     */
    suspend fun getAvatarPackWithStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack>
    suspend fun getAvatarPackWithoutStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack>

    /**
     * Emits null when no pack has this id.
     */
    fun avatarPackWithCompleteImagesFlow(id: Long): Flow<AvatarPackWithCompleteImage?>

    fun avatarPacksWithCompleteImagesFlow(id: String): Flow<List<AvatarPackWithCompleteImage>>

    fun getAvatarPacksWithCompleteImagesFlow(): Flow<List<AvatarPackWithCompleteImage>>

    fun getPacksFlow(): Flow<List<AvatarPack>>

    /**
     * Returns the id the stored pack received.
     */
    suspend fun savePack(item: AvatarPack): AvatarPackId

    suspend fun getAvatarPackById(id: Long): AvatarPack?

    suspend fun getAvatarPackWithRawImagesByPackId(id: Long): AvatarPackWithRawImage?

    suspend fun getCountAvatars(): Int

    /**
     * Works with registerAvatarsGenerationPerWeek, resetAvatarsGenerationPerWeek and the
     * week-start time below to count generations in a weekly window.
     */
    suspend fun getAvatarsGenerationPerWeek(): Int

    suspend fun getUseAvatarsLimitationShortInterval(): Boolean

    suspend fun setUseAvatarsLimitationShortInterval(value: Boolean)

    /**
     * The value is a Long time, which getLastWeekStartDateTime reads back.
     */
    suspend fun setLastWeekStartDateTime(currentWeekStart: Long)

    suspend fun getLastWeekStartDateTime(): Long

    suspend fun setSubscriptionStartDateTime(purchaseTime: Long)

    suspend fun getSubscriptionStartDateTime(): Long

    suspend fun registerAvatarsGenerationPerWeek()

    suspend fun resetAvatarsGenerationPerWeek()

    suspend fun setCountAvatars(count: Int)

    /**
     * Returns one id for each saved raw image.
     */
    suspend fun saveRawImages(rawImage: List<RawImage>): List<RawImageId>

    suspend fun updatePackStyle(id: Long, style: String?)

    suspend fun updatePackSkin(id: Long, skin: AvatarPack.Skin)

    suspend fun updatePackClassName(id: Long, className: AvatarPack.ClassName)

    suspend fun updateAdditionalStyles(id: Long, additionalStyles: List<AvatarStyleId>)

    suspend fun updatePackStatus(id: Long, status: AvatarPack.Status)

    /**
     * Applies one status to every id in the list.
     */
    suspend fun updatePacksStatus(ids: List<AvatarPackId>, status: AvatarPack.Status)

    suspend fun markPackAsViewed(id: Long)

    suspend fun updatePackName(id: Long, packName: String)

    suspend fun updatePackEstimatedTime(id: Long, estimatedTime: Int)

    suspend fun markPackAsFast(id: Long)

    suspend fun updatePackTimestamp(id: Long, timestamp: Calendar)

    suspend fun removeRawImagesByPackId(id: Long)

    /**
     * Marks whether the raw image with this id has been uploaded.
     */
    suspend fun updateRawImageUploadStatus(rawImageId: Long, isUploaded: Boolean)

    suspend fun getCompleteImagesByPackId(id: Long): List<CompleteImage>

    /**
     * Returns the ids of the complete images saved under the pack.
     */
    suspend fun saveCompleteImages(id: Long, completeImages: List<CompleteImage>): List<CompleteImageId>

    suspend fun getAvatarPackWithCompleteImagesByPackId(id: Long): AvatarPackWithCompleteImage?

    suspend fun getNotDownloadedCompleteImagesByPackId(id: Long): List<CompleteImage>

    /**
     * Records the local file path together with the download flag for one image of the pack.
     */
    suspend fun updateCompleteImageDownloadStatus(
        completeImageId: Long,
        packId: Long,
        localPath: String,
        isDownloaded: Boolean
    )

    suspend fun getCompleteImageByPackIdAndImageId(id: Long, imageId: Long): CompleteImage

    /**
     * Stores the path of the upscaled file; the next method only switches which version is
     * selected.
     */
    suspend fun updateCompleteImageUpscale(
        completeImageId: Long,
        packId: Long,
        localPathUpScaled: String,
        isUpScaledSelected: Boolean
    )

    suspend fun updateCompleteImageUpscaleSelected(
        completeImageId: Long,
        packId: Long,
        isUpScaledSelected: Boolean
    )

    suspend fun removeCompleteImagesByPackId(id: Long)

    /**
     * Upload URLs must be fetched first, because uploadFiles and requestPack both take them.
     */
    suspend fun requestUrls(): Result<AvatarUrls>

    suspend fun setAvatarsServiceABTestGroup(group: AvatarsServiceABTestGroup)

    suspend fun getAvatarsServiceABTestGroup(): AvatarsServiceABTestGroup

    suspend fun setWindowStart(value: Long)

    suspend fun getWindowStart(): Long

    /**
     * Passing null clears the selected request id.
     */
    suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?)

    suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId?

    suspend fun uploadFiles(
        urls: AvatarUrls,
        paths: List<RawImagePath>,
        avatarProgressCallback: IAvatarProgressRepositoryCallback,
    ): Result<Unit>

    /**
     * Check this before starting uploads or pack requests.
     */
    suspend fun avatarServiceIsAvailable(): Boolean

    /**
     * Returns the server request id; store it with updatePackRequestId so requestPackStatus can
     * use it.
     */
    suspend fun requestPack(
        packId: Long,
        className: AvatarPack.ClassName,
        skin: AvatarPack.Skin?,
        styles: List<AvatarStyleId>,
        avatarUrls: AvatarUrls,
        isBranchFast: Boolean
    ): Result<AvatarPackRequestId>

    /**
     * A successful Result may still hold a null status.
     */
    suspend fun requestPackStatus(
        packId: Long,
        packServerId: AvatarPackRequestId
    ): Result<AvatarPack.Status?>

    /**
     * The caller owns the returned stream and must close it.
     */
    suspend fun avatarToStream(url: String): Result<InputStream>

    suspend fun updatePackRequestId(id: Long, packInfo: PackInfo)
}
