/*
 * Contract for the avatar pack pipeline. Packs are saved locally together with their raw images,
 * and requestUrls yields the AvatarUrls type that uploadFiles consumes and returns. requestPack
 * asks the service for a pack, requestPackStatus checks on it, and completed images are stored,
 * marked downloaded with local paths and optionally upscaled. The contract also keeps weekly
 * generation counters, week, subscription and window timestamps, an A/B test group and the
 * selected full-pack request id. Most network-facing calls return Result, so failures reach
 * callers as values.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.AvatarPackServerId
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

interface IAvatarsPackRepository {

    /**
     * These are filters over a list of AvatarPack.Status values, one by inclusion and one by
     * exclusion.
     */
    suspend fun getAvatarPackWithStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack>
    suspend fun getAvatarPackWithoutStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack>

    /**
     * The element type is nullable, so collectors must handle a pack that is missing.
     */
    fun avatarPackWithCompleteImagesFlow(id: AvatarPackId): Flow<AvatarPackWithCompleteImage?>

    /**
     * This flow is keyed by request id rather than pack id and yields a list, so one request can
     * map to several packs.
     */
    fun avatarPacksWithCompleteImagesFlow(id: AvatarPackRequestId): Flow<List<AvatarPackWithCompleteImage>>

    /**
     * Unkeyed property counterpart of the two keyed flows above.
     */
    val avatarPacksWithCompleteImagesFlow: Flow<List<AvatarPackWithCompleteImage>>

    fun getPacksFlow(): Flow<List<AvatarPack>>

    /**
     * Returns the AvatarPackId that the later update, status and image calls take.
     */
    suspend fun savePack(item: AvatarPack): AvatarPackId

    suspend fun getAvatarPackById(id: AvatarPackId): AvatarPack?

    suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage?

    suspend fun getCountAvatars(): Int

    /**
     * Weekly generation tally, written by registerAvatarsGenerationPerWeek and
     * resetAvatarsGenerationPerWeek.
     */
    suspend fun getAvatarsGenerationPerWeek(): Int

    /**
     * Boolean setting paired with setUseAvatarsLimitationShortInterval below.
     */
    suspend fun getUseAvatarsLimitationShortInterval(): Boolean

    suspend fun setUseAvatarsLimitationShortInterval(value: Boolean)

    /**
     * Stores the week start as a Long, which getLastWeekStartDateTime reads back.
     */
    suspend fun setLastWeekStartDateTime(currentWeekStart: Long)

    suspend fun getLastWeekStartDateTime(): Long

    /**
     * The parameter is a purchase time, which getSubscriptionStartDateTime reads back.
     */
    suspend fun setSubscriptionStartDateTime(purchaseTime: Long)

    suspend fun getSubscriptionStartDateTime(): Long

    suspend fun registerAvatarsGenerationPerWeek()

    suspend fun resetAvatarsGenerationPerWeek()

    /**
     * Overwrites the value that getCountAvatars returns.
     */
    suspend fun setCountAvatars(count: Int)

    /**
     * Returns a list of RawImageId values for the saved images.
     */
    suspend fun saveRawImages(rawImage: List<RawImage>): List<RawImageId>

    /**
     * The main style is nullable here, while updateAdditionalStyles takes a non-null list.
     */
    suspend fun updatePackStyle(id: AvatarPackId, style: AvatarStyleId?)

    suspend fun updatePackSkin(id: AvatarPackId, skin: AvatarPack.Skin)

    suspend fun updatePackClassName(id: AvatarPackId, className: AvatarPack.ClassName)

    suspend fun updateAdditionalStyles(id: AvatarPackId, additionalStyles: List<AvatarStyleId>)

    suspend fun updatePackStatus(id: AvatarPackId, status: AvatarPack.Status)

    /**
     * Batch form of updatePackStatus that applies one status to the listed ids.
     */
    suspend fun updatePacksStatus(ids: List<AvatarPackId>, status: AvatarPack.Status)

    suspend fun markPackAsViewed(id: AvatarPackId)

    suspend fun updatePackName(id: AvatarPackId, packName: String)

    suspend fun updatePackEstimatedTime(id: AvatarPackId, estimatedTime: Int)

    suspend fun markPackAsFast(id: AvatarPackId)

    suspend fun updatePackTimestamp(id: AvatarPackId, timestamp: Calendar)

    suspend fun removeRawImagesByPackId(id: AvatarPackId)

    /**
     * Per-image upload flag, keyed by RawImageId rather than by pack id.
     */
    suspend fun updateRawImageUploadStatus(rawImageId: RawImageId, isUploaded: Boolean)

    suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage>

    /**
     * Attaches the images to the given pack id and returns their new ids.
     */
    suspend fun saveCompleteImages(id: AvatarPackId, completeImages: List<CompleteImage>): List<CompleteImageId>

    suspend fun getAvatarPackWithCompleteImagesByPackId(id: AvatarPackId): AvatarPackWithCompleteImage?

    suspend fun getNotDownloadedCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage>

    /**
     * Records the download flag together with the local file path, which requires both the image
     * id and the pack id.
     */
    suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        localPath: String,
        isDownloaded: Boolean,
    )

    /**
     * Nullable lookup by a pack id and image id pair.
     */
    suspend fun getCompleteImageByPackIdAndImageId(id: AvatarPackId, imageId: CompleteImageId): CompleteImage?

    suspend fun updateCompleteImageUpscale(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        localPathUpScaled: String,
        isUpScaledSelected: Boolean,
    )

    /**
     * Changes only the selected flag, unlike updateCompleteImageUpscale, which also takes the
     * upscaled path.
     */
    suspend fun updateCompleteImageUpscaleSelected(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        isUpScaledSelected: Boolean,
    )

    /**
     * Removes completed images by pack id, mirroring removeRawImagesByPackId for raw images.
     */
    suspend fun removeCompleteImagesByPackId(id: AvatarPackId)

    /**
     * Failures come back as a Result value for the caller to check.
     */
    suspend fun requestUrls(): Result<AvatarUrls>

    /**
     * Stores the A/B test group that getAvatarsServiceABTestGroup returns.
     */
    suspend fun setAvatarsServiceABTestGroup(group: AvatarsServiceABTestGroup)

    suspend fun getAvatarsServiceABTestGroup(): AvatarsServiceABTestGroup

    /**
     * Stores a Long window start, which getWindowStart reads back.
     */
    suspend fun setWindowStart(value: Long)

    suspend fun getWindowStart(): Long

    /**
     * Accepts null, and getSelectedFullPackRequestId may return null.
     */
    suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?)

    suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId?

    suspend fun uploadFiles(
        urls: AvatarUrls,
        paths: List<RawImagePath>,
        avatarProgressCallback: IAvatarProgressRepositoryCallback,
    ): Result<AvatarUrls>

    /**
     * Returns a plain Boolean, unlike the Result-returning network calls around it.
     */
    suspend fun avatarServiceIsAvailable(): Boolean

    /**
     * The skin is nullable, while the class name, styles and URLs are required. The PackInfo it
     * yields is the type that updatePackRequestId takes.
     */
    suspend fun requestPack(
        packId: AvatarPackId,
        className: AvatarPack.ClassName,
        skin: AvatarPack.Skin?,
        styles: List<AvatarStyleId>,
        avatarUrls: AvatarUrls,
        isBranchFast: Boolean,
    ): Result<PackInfo>

    /**
     * Needs both the local pack id and the server-side id, and wraps the PackStatus in a Result.
     */
    suspend fun requestPackStatus(
        packId: AvatarPackId,
        packServerId: AvatarPackServerId,
    ): Result<PackStatus>

    /**
     * Returns the content at the given URL as an InputStream inside a Result.
     */
    suspend fun avatarToStream(url: String): Result<InputStream>

    /**
     * Takes a PackInfo, the type requestPack returns, for the given pack.
     */
    suspend fun updatePackRequestId(id: AvatarPackId, packInfo: PackInfo)
}
