/*
 * Declares the local storage contract for avatar packs, their raw and complete images, and the
 * per-user counters, timestamps and flags that surround avatar generation. Every method that does
 * not return a Flow is a suspend function, so it must be called from a coroutine. The six
 * Flow-returning methods are plain functions whose streams a caller collects for ongoing updates.
 * Packs are addressed by AvatarPackId, which savePack hands back and every per-pack update takes.
 * Complete images are saved and queried per pack id, while raw images are saved as a bare list and
 * later updated by their own RawImageId.
 */
package org.cyridex.aiart.datasources.sources.local.avatars

import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.models.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.PackInfo
import org.cyridex.aiart.models.avatar.RawImage
import org.cyridex.aiart.models.avatar.RawImageId

interface IAvatarsPackLocalDataSource {

    // single pack
    suspend fun getAvatarPackById(id: AvatarPackId): AvatarPack?

    suspend fun getAvatarPacksWithoutStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack>

    suspend fun getAvatarPacksWithStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack>

    /**
     * This method, the getter and the register call below take no time argument, so any weekly
     * boundary has to come from separately stored values such as the last-week start further down.
     */
    suspend fun resetAvatarsGenerationPerWeek()

    suspend fun getAvatarsGenerationPerWeek(): Int

    suspend fun registerAvatarsGenerationPerWeek()

    suspend fun setAvatarsServiceABTestValue(group: AvatarsServiceABTestGroup)

    /**
     * NONE until a group has been assigned.
     */
    suspend fun getAvatarsServiceABTestValue(): AvatarsServiceABTestGroup

    suspend fun setNotifyUserAboutFailAvatars(value: Boolean)

    suspend fun getNotifyUserAboutFailAvatars(): Boolean

    suspend fun getUseAvatarsLimitationShortInterval(): Boolean

    suspend fun setUseAvatarsLimitationShortInterval(value: Boolean)

    /**
     * Timestamps in this group are plain Long values; the signatures fix no unit or epoch, so
     * reads and writes must agree on one.
     */
    suspend fun getSubscriptionStartDateTime(): Long

    suspend fun setSubscriptionStartDateTime(purchaseTime: Long)

    suspend fun getLastWeekStartDateTime(): Long

    suspend fun setLastWeekStartDateTime(currentWeekStart: Long)

    suspend fun getWindowStart(): Long

    suspend fun setWindowStart(value: Long)

    /**
     * The count is a raw Int with no range enforced by the type.
     */
    suspend fun getCountAvatars(): Int

    suspend fun setCountAvatars(count: Int)

    /**
     * The setter below accepts null, so storage must be able to hold an absent selection and this
     * getter may return it.
     */
    suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId?

    suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?)

    /**
     * The returned AvatarPackId is the key that every update, query and removal for this pack uses
     * afterwards.
     */
    suspend fun savePack(item: AvatarPack): AvatarPackId

    suspend fun getCountAvatarPacksWithoutStatuses(statuses: List<AvatarPack.Status>): Int

    /**
     * Batch form of updatePackState: one status applied to every id in the list.
     */
    suspend fun updatePacksStatus(
        ids: List<AvatarPackId>,
        status: AvatarPack.Status,
    )

    suspend fun updatePackState(
        id: AvatarPackId,
        state: AvatarPack.Status,
    )

    /**
     * Takes a Calendar rather than a Long, unlike the settings timestamps above.
     */
    suspend fun updatePackTimestamp(
        id: AvatarPackId,
        timestamp: Calendar,
    )

    suspend fun updatePackRequestId(
        id: AvatarPackId,
        packInfo: PackInfo,
    )

    suspend fun updatePackEstimatedTime(
        id: AvatarPackId,
        estimatedTime: Int,
    )

    suspend fun updatePackClassName(
        id: AvatarPackId,
        className: AvatarPack.ClassName,
    )

    suspend fun updatePackSkin(
        id: AvatarPackId,
        skin: AvatarPack.Skin,
    )

    suspend fun updatePackName(
        id: AvatarPackId,
        packName: String,
    )

    /**
     * Both the style and the preview path accept null.
     */
    suspend fun updatePackStyle(
        id: AvatarPackId,
        style: String?,
    )

    suspend fun updatePreviewPath(
        id: AvatarPackId,
        path: String?,
    )

    /**
     * The whole list of extra style ids is passed in one call.
     */
    suspend fun updateAdditionalStyles(
        id: AvatarPackId,
        additionalStyles: List<AvatarStyleId>,
    )

    fun isNeedNotifyUserAboutFailAvatarsFlow(): Flow<Boolean>

    suspend fun markPackAsFast(id: AvatarPackId)

    fun getAvatarPacksWithCompleteImagesFlow(): Flow<List<AvatarPackWithCompleteImage>>

    /**
     * Keyed by request id and emits a list, whereas the pack-id variant below emits a single
     * nullable pack.
     */
    fun avatarPacksWithCompleteImagesFlow(id: AvatarPackRequestId): Flow<List<AvatarPackWithCompleteImage>>

    suspend fun markPackAsViewed(id: AvatarPackId)

    suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage?

    // single pack
    suspend fun getAvatarPackWithCompleteImagesByPackId(id: AvatarPackId): AvatarPackWithCompleteImage?

    /**
     * The flow emits null while the pack is absent.
     */
    fun avatarPackWithCompleteImagesFlow(id: AvatarPackId): Flow<AvatarPackWithCompleteImage?>

    // single complete image
    suspend fun getCompleteImageByPackIdAndImageId(
        id: AvatarPackId,
        imageId: CompleteImageId,
    ): CompleteImage?

    suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        id: AvatarPackId,
        localPath: String,
        isDownloaded: Boolean,
    )

    // collection of complete image
    suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage>

    suspend fun getNotDownloadedCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage>

    /**
     * Returns a list of ids; the signature alone does not tie each id to an input position.
     */
    suspend fun saveCompleteImages(
        id: AvatarPackId,
        completeImages: List<CompleteImage>,
    ): List<CompleteImageId>

    suspend fun removeCompleteImagesByPackId(id: AvatarPackId)

    /**
     * Unlike saveCompleteImages, this takes no AvatarPackId argument.
     */
    suspend fun saveRawImage(rawImages: List<RawImage>): List<RawImageId>

    suspend fun updateRawImageUploadStatus(
        rawImageId: RawImageId,
        isUploaded: Boolean,
    )

    /**
     * Adds a caller-given amount; the remove call below always subtracts exactly one.
     */
    suspend fun addAvatarGenerationsCount(count: Int)

    suspend fun hasAvatarGenerationsCount(): Boolean

    suspend fun removeOneAvatarGenerationCount()

    /**
     * Plain function returning a stream, so the count can be observed without suspending.
     */
    fun avatarGenerationCountFlow(): Flow<Int>

    fun packsFlow(): Flow<List<AvatarPack>>

    /**
     * Sets the upscaled path and the selection flag together; the method at the end changes only
     * the selection flag.
     */
    suspend fun updateCompleteImageUpscale(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        localPathUpScaled: String,
        isUpScaledSelected: Boolean,
    )

    suspend fun removeRawImagesByPackId(id: AvatarPackId)

    /**
     * Clears the generation count in one call, unlike the one-at-a-time removal above.
     */
    suspend fun removeAllAvatarGenerationsCount()

    suspend fun updateCompleteImageUpscaleSelected(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        isUpScaledSelected: Boolean,
    )

}
