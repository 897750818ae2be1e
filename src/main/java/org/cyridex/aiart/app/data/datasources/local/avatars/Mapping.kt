package org.cyridex.aiart.app.data.datasources.local.avatars

import org.cyridex.aiart.api.response.dynamic.styles.DynamicStylePathResponse
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleResponse
import org.cyridex.aiart.app.data.datasources.local.dynamic.toDomain
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackClassName
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackName
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageId
import org.cyridex.aiart.app.data.model.avatar.CompleteImageLocalPath
import org.cyridex.aiart.app.data.model.avatar.CompleteImageUrl
import org.cyridex.aiart.app.data.model.avatar.RawImage
import org.cyridex.aiart.app.data.model.avatar.RawImageId
import org.cyridex.aiart.app.data.model.avatar.RawImagePath
import org.cyridex.aiart.database.model.avatars.AvatarPackDb
import org.cyridex.aiart.database.model.avatars.CompleteImageDb
import org.cyridex.aiart.database.model.avatars.RawImageDb
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithCompleteImageRelation
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithRawImageRelation

/**
 * The nullable wrappers packRequestId, packName and className become null columns when absent,
 * while id and status are always present and are unwrapped or mapped.
 */
@JvmName("toAvatarPackDb")
internal fun AvatarPack.toDb(): AvatarPackDb = AvatarPackDb(
    id = id.id,
    packRequestId = packRequestId?.value,
    timestamp = timestamp,
    packName = packName?.value,
    className = className?.value,
    status = status.toDb()
)

/**
 * Inverse of toAvatarPackDb: a null column stays null, so a pack saved without a name reads back
 * with packName null.
 */
@JvmName("toAvatarPackDomain")
internal fun AvatarPackDb.toDomain(): AvatarPack = AvatarPack(
    id = id.toAvatarPackId(),
    packRequestId = packRequestId?.toAvatarRequestId(),
    timestamp = timestamp,
    packName = packName?.toAvatarPackName(),
    className = className?.let { AvatarPackClassName(it) },
    status = status.toDomain(),
)

/**
 * The when is exhaustive with no else branch, so adding a constant to AvatarPack.Status fails
 * compilation until it is mapped here and in the reverse mapper below.
 */
internal fun AvatarPack.Status.toDb(): AvatarPackDb.Status = when (this) {
    AvatarPack.Status.NOT_PROCESSED -> AvatarPackDb.Status.NOT_PROCESSED
    AvatarPack.Status.UPLOAD_PHOTOS_STARTED -> AvatarPackDb.Status.UPLOAD_PHOTOS_STARTED
    AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY -> AvatarPackDb.Status.UPLOADED_PHOTOS_SUCCESSFULLY
    AvatarPack.Status.SAVED_RESULTS -> AvatarPackDb.Status.SAVED_RESULTS
    AvatarPack.Status.DOWNLOAD_PHOTOS -> AvatarPackDb.Status.DOWNLOAD_PHOTOS
    AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY -> AvatarPackDb.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY
}

/**
 * Mirror of the mapper above, one branch per constant, so a status survives a save and load
 * unchanged.
 */
internal fun AvatarPackDb.Status.toDomain(): AvatarPack.Status = when (this) {
    AvatarPackDb.Status.NOT_PROCESSED -> AvatarPack.Status.NOT_PROCESSED
    AvatarPackDb.Status.UPLOAD_PHOTOS_STARTED -> AvatarPack.Status.UPLOAD_PHOTOS_STARTED
    AvatarPackDb.Status.UPLOADED_PHOTOS_SUCCESSFULLY -> AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY
    AvatarPackDb.Status.SAVED_RESULTS -> AvatarPack.Status.SAVED_RESULTS
    AvatarPackDb.Status.DOWNLOAD_PHOTOS -> AvatarPack.Status.DOWNLOAD_PHOTOS
    AvatarPackDb.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY -> AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY
}

/**
 * Maps each status with the single-value mapper and keeps list order and duplicates.
 */
internal fun List<AvatarPack.Status>.toDb(): List<AvatarPackDb.Status> = map { it.toDb() }

// COMPLETE IMAGE

@JvmName("toCompleteImagesDb")
internal fun List<CompleteImage>.toDb() = map { it.toDb() }

/**
 * Delegates each row to toCompleteImageDomain, so list results follow the same wrapping rules as
 * single rows.
 */
@JvmName("toCompleteImagesDomain")
internal fun List<CompleteImageDb>.toDomain() = map { it.toDomain() }

/**
 * The domain localPath is stored in the column named path.
 */
@JvmName("toCompleteImageDb")
internal fun CompleteImage.toDb() = CompleteImageDb(
    id = id.id,
    packId = packId.id,
    url = url.value,
    path = localPath.value,
    isDownloaded = isDownloaded
)

/**
 * Wraps url and path in their value types as stored, with no further checks.
 */
@JvmName("toCompleteImageDomain")
internal fun CompleteImageDb.toDomain(): CompleteImage = CompleteImage(
    id = id.toCompleteImageId(),
    packId = packId.toAvatarPackId(),
    url = CompleteImageUrl(url),
    localPath = CompleteImageLocalPath(path),
    isDownloaded = isDownloaded
)

// RAW IMAGES

@JvmName("toRawImageDb")
internal fun List<RawImage>.toDb() = map { image ->
    RawImageDb(
        id = image.id.value,
        packId = image.packId.id,
        path = image.path.value,
        isUploaded = image.isUploaded,
    )
}

/**
 * Builds each RawImage inline instead of through a single-row mapper, so any change to RawImage
 * fields must be made here and in toRawImageDb.
 */
@JvmName("toRawImageDomain")
internal fun List<RawImageDb>.toDomain() = map { image ->
    RawImage(
        id = RawImageId(image.id),
        packId = image.packId.toAvatarPackId(),
        path = RawImagePath(image.path),
        isUploaded = image.isUploaded
    )
}

/**
 * Wraps raw ids, for example [3, 7] becomes [RawImageId(3), RawImageId(7)].
 */
internal fun List<Long>.toRawImageIds(): List<RawImageId> = map { RawImageId(it) }

// RELATIONS

@JvmName("toAvatarPackWithCompleteImageRelationDomain")
internal fun AvatarPackWithCompleteImageRelation.toDomain() =
    AvatarPackWithCompleteImage(
        avatarPack = avatarPackDb.toDomain(),
        completeImages = completeImagesDb.toDomain(),
    )

/**
 * Converts the pack row and its raw-image rows separately, then pairs them.
 */
@JvmName("toAvatarPackWithRawImageRelationDomain")
internal fun AvatarPackWithRawImageRelation.toDomain() =
    AvatarPackWithRawImage(
        avatarPack = avatarPackDb.toDomain(),
        rawImages = rawImagesDb.toDomain()
    )

// DYNAMIC STYLES

// A missing styles list maps to an empty one.
internal fun DynamicStylePathResponse.toDomain(): List<DynamicPath> =
    styles?.map { info -> DynamicPath(info.path, info.version) } ?: emptyList()

internal fun DynamicStyleResponse.toDomain() = DynamicStyle(style, preview, title.toDomain(), 1)

// IDS AND NAMES

internal fun Long.toAvatarPackId() = AvatarPackId(value = this)

internal fun String.toAvatarPackName() = AvatarPackName(this)

/**
 * Returns an AvatarPackRequestId and is used by toAvatarPackDomain for the nullable packRequestId
 * column.
 */
internal fun String.toAvatarRequestId() = AvatarPackRequestId(this)

internal fun Long.toCompleteImageId() = CompleteImageId(value = this)

/**
 * Despite the singular name, this maps a whole list, one CompleteImageId per element in order.
 */
internal fun List<Long>.toCompleteImageId(): List<CompleteImageId> = map { it.toCompleteImageId() }
