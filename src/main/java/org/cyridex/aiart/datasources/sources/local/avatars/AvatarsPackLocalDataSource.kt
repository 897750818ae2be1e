/*
 * Local data layer for avatar packs that sits between the avatar pack DAO of AiArtDatabase and
 * callers of IAvatarsPackLocalDataSource. Reads turn DAO rows into domain models, and reactive
 * reads wrap the DAO flows with map so that every emission is converted again. Writes unwrap typed
 * ids such as AvatarPackId into their raw value before calling the DAO. The id returned by
 * savePack comes from the database insert, and later update, query and removal calls for that pack
 * are keyed by it. Preference methods hold no state here and forward to the avatar or weekly prefs
 * source.
 */
package org.cyridex.aiart.datasources.sources.local.avatars

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.datasources.sources.local.prefs.IAvatarsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IWeeklyAvatarsPrefDataSource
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

/**
 * Local store for avatar packs and their images: Room-style DAO access is mapped to domain models
 * here, and avatar and weekly preference calls are passed straight through to the two prefs
 * sources. The Json instance is handed to every pack conversion because some pack fields, such as
 * additional styles, are stored as serialized JSON.
 */
public class AvatarsPackLocalDataSource(
    private val database: AiArtDatabase,
    private val avatarsPrefsDataSource: IAvatarsPrefsDataSource,
    private val weeklyAvatarsPrefsDataSource: IWeeklyAvatarsPrefDataSource,
    private val mapper: Json,
) : IAvatarsPackLocalDataSource {

    /**
     * Gives every pack as a stream. The DAO list is mapped element by element with the shared Json
     * instance each time the DAO flow emits, so subscribers get a freshly converted list per
     * database change rather than a cached one.
     */
    override fun packsFlow(): Flow<List<AvatarPack>> {
        return database.avatarPackDao().packsFlow()
            .map { avatarPackDbs ->
                avatarPackDbs.map { it.toAvatarPackDomain(mapper) }
            }
    }

    /**
     * All packs; the overload below gives the flow for one request id.
     */
    override fun getAvatarPacksWithCompleteImagesFlow(): Flow<List<AvatarPackWithCompleteImage>> =
        database.avatarPackDao().getAvatarPackWithCompleteImagesFlow()
            .map { avatarPackDbs -> avatarPackDbs.map { it.toAvatarPackWithCompleteImageRelationDomain(mapper) } }

    /**
     * Keyed by request id rather than pack id, and yields a list, so an empty list rather than
     * null is what a subscriber sees when no pack carries that request id.
     */
    override fun avatarPacksWithCompleteImagesFlow(id: AvatarPackRequestId): Flow<List<AvatarPackWithCompleteImage>> =
        database.avatarPackDao().avatarPackWithCompleteImagesFlow(id.value)
            .map { avatarPackRelationDbs ->
                avatarPackRelationDbs.map { it.toAvatarPackWithCompleteImageRelationDomain(mapper) }
            }

    /**
     * Single-pack variant of the stream: the safe call keeps a null emission as null instead of
     * converting it, so collectors must handle the pack being absent or deleted while they observe
     * it.
     */
    override fun avatarPackWithCompleteImagesFlow(id: AvatarPackId): Flow<AvatarPackWithCompleteImage?> =
        database.avatarPackDao().avatarPackWithCompleteImagesFlow(id.value)
            .map { avatarPackRelationDb ->
                avatarPackRelationDb?.toAvatarPackWithCompleteImageRelationDomain(mapper)
            }

    /**
     * Returns null when no row matches.
     */
    override suspend fun getAvatarPackById(id: AvatarPackId): AvatarPack? =
        database.avatarPackDao().getAvatarPackById(id.value)?.toAvatarPackDomain(mapper)

    /**
     * Inclusive filter: the domain statuses are first translated to their database form, then only
     * rows whose status is in that list are returned and converted with the Json instance.
     */
    override suspend fun getAvatarPacksWithStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack> =
        database.avatarPackDao()
            .getAvatarPacksWithStatuses(statuses = statuses.toAvatarPackDbStatues())
            .toDomain(mapper)

    /**
     * Exclusive counterpart of the method above: the same status translation is applied, but packs
     * whose status is in the list are the ones left out.
     */
    override suspend fun getAvatarPacksWithoutStatuses(statuses: List<AvatarPack.Status>): List<AvatarPack> =
        database.avatarPackDao()
            .getAvatarPacksWithoutStatuses(statuses = statuses.toAvatarPackDbStatues())
            .toDomain(mapper)

    /**
     * The pack is converted to its database row, with JSON-backed fields serialized through the
     * mapper, and the value returned by the insert becomes the AvatarPackId. Callers need this id
     * for every later update, image save or removal on the pack.
     */
    override suspend fun savePack(item: AvatarPack): AvatarPackId {
        val insertedId = database.avatarPackDao().insertPack(item = item.toAvatarPackDb(mapper = mapper))
        return insertedId.toAvatarPackId()
    }

    /**
     * The whole list is converted first and written in one DAO insert, and the ids that insert
     * reports are wrapped as RawImageIds for the caller.
     */
    override suspend fun saveRawImage(rawImages: List<RawImage>): List<RawImageId> {
        val rawImagesDb = rawImages.toRawImageDb()
        val insertedIds = database.avatarPackDao().insertRawImages(rawImages = rawImagesDb)
        return insertedIds.toRawImageIds()
    }

    /**
     * Same pattern as raw images: one batch insert of the converted list, with the inserted ids
     * wrapped as CompleteImageIds. Only the image list is handed to the DAO.
     */
    override suspend fun saveCompleteImages(id: AvatarPackId, completeImages: List<CompleteImage>): List<CompleteImageId> {
        val completeImagesDb = completeImages.toCompleteImagesDb()
        val insertedIds = database.avatarPackDao().insertCompleteImages(completeImagesDb)
        return insertedIds.toCompleteImageId()
    }

    /**
     * The estimated time is stored exactly as given, with no conversion of units or range.
     */
    override suspend fun updatePackEstimatedTime(id: AvatarPackId, estimatedTime: Int): Unit =
        database.avatarPackDao().updatePackEstimatedTime(id.value, estimatedTime)

    /**
     * Bulk status change: the id list and the status are each converted to database form, so one
     * DAO call covers every listed pack.
     */
    override suspend fun updatePacksStatus(ids: List<AvatarPackId>, status: AvatarPack.Status): Unit =
        database.avatarPackDao().updatePacksStatus(
            ids = ids.toAvatarPackIdsDb(),
            status = status.toDb(),
        )

    /**
     * PackInfo is split into its two server-side values, the request id and the server pack id,
     * which are written together in one DAO call so the local row gets both at once.
     */
    override suspend fun updatePackRequestId(id: AvatarPackId, packInfo: PackInfo): Unit =
        database.avatarPackDao().updateRequestIdAndPackServerId(
            id = id.value,
            packRequestId = packInfo.requestId.value,
            packServerId = packInfo.packId.value,
        )

    /**
     * The name string is passed through unchanged.
     */
    override suspend fun updatePackName(id: AvatarPackId, packName: String): Unit =
        database.avatarPackDao().updatePackName(id = id.value, packName = packName)

    /**
     * The domain skin value is translated to its database form before storage.
     */
    override suspend fun updatePackSkin(id: AvatarPackId, skin: AvatarPack.Skin): Unit =
        database.avatarPackDao().updateSkin(id = id.value, skin = skin.toDb())

    /**
     * Like the skin, the class name is translated to its database form first.
     */
    override suspend fun updatePackClassName(id: AvatarPackId, className: AvatarPack.ClassName): Unit =
        database.avatarPackDao().updateClassName(id = id.value, className = className.toDb())

    /**
     * Single-pack form of updatePacksStatus; both take AvatarPack.Status and convert it with toDb
     * before the DAO call.
     */
    override suspend fun updatePackState(id: AvatarPackId, state: AvatarPack.Status): Unit =
        database.avatarPackDao().updateState(id = id.value, status = state.toDb())

    override suspend fun markPackAsViewed(id: AvatarPackId): Unit =
        database.avatarPackDao().markPackAsViewed(id = id.value)

    override suspend fun markPackAsFast(id: AvatarPackId): Unit =
        database.avatarPackDao().markPackAsFast(id = id.value)

    /**
     * A null style is passed to the DAO as is; the nullable parameter is not replaced with a
     * default here.
     */
    override suspend fun updatePackStyle(id: AvatarPackId, style: String?): Unit =
        database.avatarPackDao().updateStyle(id = id.value, style = style)

    /**
     * Only the instant is stored: timeInMillis gives epoch milliseconds, so the Calendar's time
     * zone and locale are dropped and must be supplied again when the value is read back.
     */
    override suspend fun updatePackTimestamp(id: AvatarPackId, timestamp: Calendar): Unit =
        database.avatarPackDao().updatePackTimestamp(id = id.value, timestamp = timestamp.timeInMillis)

    /**
     * As with the style, a null path reaches the DAO unchanged.
     */
    override suspend fun updatePreviewPath(id: AvatarPackId, path: String?): Unit =
        database.avatarPackDao().updatePreviewPath(id = id.value, path = path)

    /**
     * Both the image id and the pack id are passed, so the update is scoped to that image within
     * that pack. Download flag and local path are written in one call.
     */
    override suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        id: AvatarPackId,
        localPath: String,
        isDownloaded: Boolean,
    ): Unit =
        database.avatarPackDao().updateCompleteImageDownloadStatus(
            completeImageId = completeImageId.value,
            packId = id.value,
            localPath = localPath,
            isDownloaded = isDownloaded,
        )

    /**
     * Writes the upscaled file path together with the selection flag, so a stored path always
     * comes with an explicit choice of whether it is shown.
     */
    override suspend fun updateCompleteImageUpscale(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        localPathUpScaled: String,
        isUpScaledSelected: Boolean,
    ): Unit =
        database.avatarPackDao().updateCompleteImageUpscale(
            completeImageId = completeImageId.value,
            packId = packId.value,
            localPathUpScaled = localPathUpScaled,
            upScaledSelected = isUpScaledSelected,
        )

    /**
     * Changes only the selection flag: no path is supplied, so whatever upscaled path the image
     * already has is left as it is.
     */
    override suspend fun updateCompleteImageUpscaleSelected(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        isUpScaledSelected: Boolean,
    ): Unit =
        database.avatarPackDao().updateCompleteImageUpscaleSelected(
            completeImageId = completeImageId.value,
            packId = packId.value,
            upScaledSelected = isUpScaledSelected,
        )

    /**
     * Block-bodied unlike its neighbours, but it likewise only forwards the unwrapped raw image id
     * and the flag.
     */
    override suspend fun updateRawImageUploadStatus(rawImageId: RawImageId, isUploaded: Boolean) {
        database.avatarPackDao()
            .updateRawImageUploadStatus(id = rawImageId.value, isUploaded = isUploaded)
    }

    /**
     * Returns null when the pack does not exist.
     */
    override suspend fun getAvatarPackWithCompleteImagesByPackId(id: AvatarPackId): AvatarPackWithCompleteImage? =
        database.avatarPackDao().getAvatarPackWithCompleteImagesByPackId(id = id.value)
            ?.toAvatarPackWithCompleteImageRelationDomain(mapper)

    /**
     * Returns null when the DAO finds no pack; otherwise the pack and its raw images are converted
     * together with the Json instance.
     */
    override suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage? =
        database.avatarPackDao().getAvatarPackWithRawImages(id = id.value)
            ?.toAvatarPackWithRawImageRelationDomain(mapper)

    /**
     * Looks up one image by both ids, and the safe call returns null instead of converting when no
     * row matches.
     */
    override suspend fun getCompleteImageByPackIdAndImageId(id: AvatarPackId, imageId: CompleteImageId): CompleteImage? =
        database.avatarPackDao()
            .getCompleteImageByPackIdAndImageId(packId = id.value, imageId = imageId.value)?.toCompleteImageDomain()

    /**
     * Every complete image of the pack is returned, and when the pack has none the result is an
     * empty list.
     */
    override suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage> =
        database.avatarPackDao().getCompleteImagesByPackId(packId = id.value).toCompleteImagesDomain()

    /**
     * Same shape as getCompleteImagesByPackId, but the DAO returns only images not yet marked
     * downloaded, so this list shrinks as updateCompleteImageDownloadStatus records downloads.
     */
    override suspend fun getNotDownloadedCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage> =
        database.avatarPackDao().getNotDownloadedCompleteImagesByPackId(id = id.value).toCompleteImagesDomain()

    /**
     * Counts the packs matched by the same exclusive status filter as
     * getAvatarPacksWithoutStatuses, without loading or converting any rows.
     */
    override suspend fun getCountAvatarPacksWithoutStatuses(statuses: List<AvatarPack.Status>): Int =
        database.avatarPackDao()
            .getCountAvatarPacksWithoutStatuses(statuses = statuses.toAvatarPackDbStatues())

    /**
     * Removes the pack's complete images only; the pack row itself is not touched by this call.
     */
    override suspend fun removeCompleteImagesByPackId(id: AvatarPackId): Unit =
        database.avatarPackDao().removeCompleteImagesByPackId(packId = id.value)

    /**
     * Removes the pack's raw images only, leaving the pack row and its complete images in place.
     */
    override suspend fun removeRawImagesByPackId(id: AvatarPackId): Unit =
        database.avatarPackDao().removeRawImagesByPackId(packId = id.value)

    /**
     * The style id list is encoded with the shared Json mapper before storage, which is why the
     * pack conversions elsewhere also need the mapper to read this field back.
     */
    override suspend fun updateAdditionalStyles(id: AvatarPackId, additionalStyles: List<AvatarStyleId>): Unit =
        database.avatarPackDao().updateAdditionalStyles(id = id.value, additionalStyles = additionalStyles.toDb(mapper))

    // region Avatars Preferences

    override suspend fun hasAvatarGenerationsCount(): Boolean =
        avatarsPrefsDataSource.getAvatarGenerationCount() > 0

    /**
     * The amount is forwarded unchanged; any bounds on it are up to the prefs source.
     */
    override suspend fun addAvatarGenerationsCount(count: Int) {
        avatarsPrefsDataSource.addAvatarGenerationsCount(count)
    }

    /**
     * Decrements by exactly one through the prefs source, as opposed to
     * removeAllAvatarGenerationsCount below.
     */
    override suspend fun removeOneAvatarGenerationCount() {
        avatarsPrefsDataSource.removeOneAvatarGenerationCount()
    }

    override suspend fun removeAllAvatarGenerationsCount() {
        avatarsPrefsDataSource.removeAllAvatarGenerationsCount()
    }

    /**
     * Exposes the prefs source's count stream as is, with no mapping or filtering.
     */
    override fun avatarGenerationCountFlow(): Flow<Int> =
        avatarsPrefsDataSource.avatarGenerationCountFlow()

    /**
     * Null means no full pack request id has been selected.
     */
    override suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId? =
        avatarsPrefsDataSource.getSelectedFullPackRequestId()

    /**
     * Passing null is allowed and is stored through the prefs source as the absence of a
     * selection.
     */
    override suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?) {
        avatarsPrefsDataSource.setSelectedFullPackRequestId(requestId)
    }

    /**
     * Reads a property of the prefs source rather than calling a method, so every caller receives
     * the same flow object.
     */
    override fun isNeedNotifyUserAboutFailAvatarsFlow(): Flow<Boolean> =
        avatarsPrefsDataSource.isNeedNotifyUserAboutFailAvatarsFlow

    override suspend fun getNotifyUserAboutFailAvatars(): Boolean =
        avatarsPrefsDataSource.getNotifyUserAboutFailAvatars()

    override suspend fun setNotifyUserAboutFailAvatars(value: Boolean) {
        avatarsPrefsDataSource.setNotifyUserAboutFailAvatars(value)
    }

    override suspend fun getCountAvatars(): Int =
        avatarsPrefsDataSource.getCountAvatars()

    override suspend fun setCountAvatars(count: Int) {
        avatarsPrefsDataSource.setCountAvatars(count)
    }

    /**
     * Reads the per-week generation counter kept by the avatar prefs source.
     */
    override suspend fun getAvatarsGenerationPerWeek(): Int =
        avatarsPrefsDataSource.getAvatarsGenerationPerWeek()

    /**
     * Records one generation in the per-week counter.
     */
    override suspend fun registerAvatarsGenerationPerWeek() {
        avatarsPrefsDataSource.registerAvatarsGenerationPerWeek()
    }

    /**
     * Resets the per-week counter.
     */
    override suspend fun resetAvatarsGenerationPerWeek() {
        avatarsPrefsDataSource.resetAvatarsGenerationPerWeek()
    }

    /**
     * Stores the A/B test group through the avatar prefs source.
     */
    override suspend fun setAvatarsServiceABTestValue(group: AvatarsServiceABTestGroup) {
        avatarsPrefsDataSource.setAvatarsServiceABTestValue(group)
    }

    override suspend fun getAvatarsServiceABTestValue(): AvatarsServiceABTestGroup =
        avatarsPrefsDataSource.getAvatarsServiceABTestValue()

    // endregion

    // region Weekly Preferences

    override suspend fun getLastWeekStartDateTime(): Long =
        weeklyAvatarsPrefsDataSource.getLastWeekStartDateTime()

    /**
     * The week start is a Long handed straight to the weekly prefs source.
     */
    override suspend fun setLastWeekStartDateTime(currentWeekStart: Long) {
        weeklyAvatarsPrefsDataSource.setLastWeekStartDateTime(currentWeekStart)
    }

    override suspend fun getUseAvatarsLimitationShortInterval(): Boolean =
        weeklyAvatarsPrefsDataSource.getUseAvatarsLimitationShortInterval()

    /**
     * Forwards the flag to the weekly prefs source without change.
     */
    override suspend fun setUseAvatarsLimitationShortInterval(value: Boolean) {
        weeklyAvatarsPrefsDataSource.setUseAvatarsLimitationShortInterval(value)
    }

    override suspend fun getWindowStart(): Long =
        weeklyAvatarsPrefsDataSource.getWindowStart()

    /**
     * Stores the window start as the Long passed in.
     */
    override suspend fun setWindowStart(value: Long) {
        weeklyAvatarsPrefsDataSource.setWindowStart(value)
    }

    override suspend fun getSubscriptionStartDateTime(): Long =
        weeklyAvatarsPrefsDataSource.getSubscriptionStartDateTime()

    /**
     * Stores the purchase time as the subscription start, unchanged.
     */
    override suspend fun setSubscriptionStartDateTime(purchaseTime: Long) {
        weeklyAvatarsPrefsDataSource.setSubscriptionStartDateTime(purchaseTime)
    }

    // endregion
}
