/*
 * Converts avatar database rows and their relationship types to the avatar domain models and back.
 * Scalar columns are wrapped into or unwrapped from the domain id, name and time types. Enum types
 * are translated constant by constant in `when` expressions with no `else` branch, so adding a
 * constant on either side stops compilation until both directions handle it. Whole packs delegate
 * to these field converters. The additional-styles list is stored as a JSON string, so every pack
 * conversion needs a `Json` instance from the caller. The relationship converters reuse the pack
 * and image mappers for the joined rows.
 */
package org.cyridex.aiart.datasources.sources.local.avatars

import kotlinx.serialization.json.Json

import org.cyridex.aiart.database.model.avatars.AvatarPackDb
import org.cyridex.aiart.database.model.avatars.CompleteImageDb
import org.cyridex.aiart.database.model.avatars.RawImageDb
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithCompleteImageRelation
import org.cyridex.aiart.database.model.avatars.relationships.AvatarPackWithRawImageRelation
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackName
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarPackServerId
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.models.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.toAvatarStyleId
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.CompleteImageLocalPath
import org.cyridex.aiart.models.avatar.CompleteImageUrl
import org.cyridex.aiart.models.avatar.RawImage
import org.cyridex.aiart.models.avatar.RawImageId
import org.cyridex.aiart.models.avatar.RawImagePath

@Suppress("unused")
public fun String.toAvatarPackName(): AvatarPackName = AvatarPackName(this)

@Suppress("unused")
public fun List<Long>.toCompleteImageId(): List<CompleteImageId> = map { it.toCompleteImageId() }

@Suppress("unused")
public fun Long.toCompleteImageId(): CompleteImageId = CompleteImageId(this)

@Suppress("unused")
public fun List<Long>.toRawImageIds(): List<RawImageId> = map(::RawImageId)

@Suppress("unused")
@JvmName("toAvatarPackIdDb")
public fun AvatarPackId.toAvatarPackIdDb(): Long = value

@Suppress("unused")
public fun Long.toAvatarPackId(): AvatarPackId = AvatarPackId(this)

/**
 * Uses `toAvatarPackIdDb` as a function reference, so ids are unwrapped in the same order.
 */
@Suppress("unused")
public fun List<AvatarPackId>.toAvatarPackIdsDb(): List<Long> =
    map(AvatarPackId::toAvatarPackIdDb)

/**
 * Despite its name, this returns an `AvatarPackServerId`; `toAvatarPackDomain` uses it for the
 * `packServerId` column.
 */
@Suppress("unused")
public fun String.toAvatarPromptId(): AvatarPackServerId = AvatarPackServerId(this)

/**
 * Despite its name, this returns an `AvatarPackRequestId`; `toAvatarPackDomain` uses it for the
 * `packRequestId` column.
 */
@Suppress("unused")
public fun String.toAvatarRequestId(): AvatarPackRequestId = AvatarPackRequestId(this)

@Suppress("unused")
public fun Int.toAvatarEstimatedTime(): AvatarPackEstimatedTime =
    AvatarPackEstimatedTime(this)

/**
 * Maps each database status to the domain constant of the same name. Together with `toDb` below, a
 * round trip returns the starting value, so the two functions must be changed together.
 */
@Suppress("unused")
public fun AvatarPackDb.Status.toDomain(): AvatarPack.Status {
    return when (this) {
        AvatarPackDb.Status.NOT_PROCESSED -> AvatarPack.Status.NOT_PROCESSED
        AvatarPackDb.Status.UPLOAD_PHOTOS_STARTED -> AvatarPack.Status.UPLOAD_PHOTOS_STARTED
        AvatarPackDb.Status.UPLOADED_PHOTOS_SUCCESSFULLY -> AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY
        AvatarPackDb.Status.SAVED_RESULTS -> AvatarPack.Status.SAVED_RESULTS
        AvatarPackDb.Status.DOWNLOAD_PHOTOS -> AvatarPack.Status.DOWNLOAD_PHOTOS
        AvatarPackDb.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY -> AvatarPack.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY
        AvatarPackDb.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY -> AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY
        AvatarPackDb.Status.TRASH -> AvatarPack.Status.TRASH
    }
}

@Suppress("unused")
public fun AvatarPack.Status.toDb(): AvatarPackDb.Status {
    return when (this) {
        AvatarPack.Status.NOT_PROCESSED -> AvatarPackDb.Status.NOT_PROCESSED
        AvatarPack.Status.UPLOAD_PHOTOS_STARTED -> AvatarPackDb.Status.UPLOAD_PHOTOS_STARTED
        AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY -> AvatarPackDb.Status.UPLOADED_PHOTOS_SUCCESSFULLY
        AvatarPack.Status.SAVED_RESULTS -> AvatarPackDb.Status.SAVED_RESULTS
        AvatarPack.Status.DOWNLOAD_PHOTOS -> AvatarPackDb.Status.DOWNLOAD_PHOTOS
        AvatarPack.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY -> AvatarPackDb.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY
        AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY -> AvatarPackDb.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY
        AvatarPack.Status.TRASH -> AvatarPackDb.Status.TRASH
    }
}

/**
 * Private because only `toAvatarPackDomain` reads a skin from a row; the public `toDb` below
 * covers the other direction.
 */
@Suppress("unused")
private fun AvatarPackDb.Skin.toDomain(): AvatarPack.Skin {
    return when (this) {
        AvatarPackDb.Skin.YELLOW -> AvatarPack.Skin.YELLOW
        AvatarPackDb.Skin.WHITE -> AvatarPack.Skin.WHITE
        AvatarPackDb.Skin.CHOCOLATE -> AvatarPack.Skin.CHOCOLATE
        AvatarPackDb.Skin.BLACK -> AvatarPack.Skin.BLACK
    }
}

@Suppress("unused")
public fun AvatarPack.Skin.toDb(): AvatarPackDb.Skin {
    return when (this) {
        AvatarPack.Skin.YELLOW -> AvatarPackDb.Skin.YELLOW
        AvatarPack.Skin.WHITE -> AvatarPackDb.Skin.WHITE
        AvatarPack.Skin.CHOCOLATE -> AvatarPackDb.Skin.CHOCOLATE
        AvatarPack.Skin.BLACK -> AvatarPackDb.Skin.BLACK
    }
}

@Suppress("unused")
private fun AvatarPackDb.ClassName.toDomain(): AvatarPack.ClassName {
    return when (this) {
        AvatarPackDb.ClassName.WOMAN -> AvatarPack.ClassName.WOMAN
        AvatarPackDb.ClassName.MAN -> AvatarPack.ClassName.MAN
        AvatarPackDb.ClassName.PERSON -> AvatarPack.ClassName.PERSON
        AvatarPackDb.ClassName.CAT -> AvatarPack.ClassName.CAT
        AvatarPackDb.ClassName.DOG -> AvatarPack.ClassName.DOG
    }
}

@Suppress("unused")
public fun AvatarPack.ClassName.toDb(): AvatarPackDb.ClassName {
    return when (this) {
        AvatarPack.ClassName.WOMAN -> AvatarPackDb.ClassName.WOMAN
        AvatarPack.ClassName.MAN -> AvatarPackDb.ClassName.MAN
        AvatarPack.ClassName.PERSON -> AvatarPackDb.ClassName.PERSON
        AvatarPack.ClassName.CAT -> AvatarPackDb.ClassName.CAT
        AvatarPack.ClassName.DOG -> AvatarPackDb.ClassName.DOG
    }
}

/**
 * Both `Type` mappers are private, since pack type only crosses the boundary as part of a whole
 * pack.
 */
@Suppress("unused")
private fun AvatarPackDb.Type.toDomain(): AvatarPack.Type {
    return when (this) {
        AvatarPackDb.Type.FULL -> AvatarPack.Type.FULL
        AvatarPackDb.Type.SMALL -> AvatarPack.Type.SMALL
    }
}

@Suppress("unused")
private fun AvatarPack.Type.toDb(): AvatarPackDb.Type {
    return when (this) {
        AvatarPack.Type.FULL -> AvatarPackDb.Type.FULL
        AvatarPack.Type.SMALL -> AvatarPackDb.Type.SMALL
    }
}

/**
 * Unwraps each id and path into the row's plain columns; `isUploaded` is copied unchanged and list
 * order is kept.
 */
@Suppress("unused")
public fun List<RawImage>.toRawImageDb(): List<RawImageDb> = map {
    RawImageDb(
        id = it.id.value,
        packId = it.packId.value,
        path = it.path.value,
        isUploaded = it.isUploaded,
    )
}

/**
 * Reverses `toRawImageDb` field by field, so converting a list there and back gives equal values.
 */
@Suppress("unused")
public fun List<RawImageDb>.toRawImageDomain(): List<RawImage> = map {
    RawImage(
        id = RawImageId(it.id),
        packId = it.packId.toAvatarPackId(),
        path = RawImagePath(it.path),
        isUploaded = it.isUploaded,
    )
}

/**
 * The row's `path` becomes `localPath`. A null `pathUpScaled` stays null rather than becoming an
 * empty path, so callers can test for a missing upscaled file.
 */
@Suppress("unused")
public fun CompleteImageDb.toCompleteImageDomain(): CompleteImage =
    CompleteImage(
        id = id.toCompleteImageId(),
        packId = packId.toAvatarPackId(),
        url = CompleteImageUrl(url),
        localPath = CompleteImageLocalPath(path),
        localPathUpScaled = pathUpScaled?.let { CompleteImageLocalPath(it) },
        isUpScaledSelected = isUpScaledSelected,
        isDownloaded = isDownloaded,
    )

/**
 * Inverse of `toCompleteImageDomain`; an absent upscaled path is written as a null column.
 */
@Suppress("unused")
public fun CompleteImage.toCompleteImageDb(): CompleteImageDb =
    CompleteImageDb(
        id = id.value,
        packId = packId.value,
        url = url.value,
        path = localPath.value,
        pathUpScaled = localPathUpScaled?.value,
        isUpScaledSelected = isUpScaledSelected,
        isDownloaded = isDownloaded,
    )

/**
 * Nullable columns stay null in the domain pack. `additionalStyles` is decoded from JSON by
 * `fromDb`, which rethrows any parse error, so one malformed row makes this call throw.
 */
public fun AvatarPackDb.toAvatarPackDomain(
    mapper: Json,
): AvatarPack = AvatarPack(
    id = id.toAvatarPackId(),
    timestamp = timestamp,
    estimatedTime = estimatedTime.toAvatarEstimatedTime(),
    type = type.toDomain(),
    packRequestId = packRequestId?.toAvatarRequestId(),
    packServerId = packServerId?.toAvatarPromptId(),
    packName = packName?.toAvatarPackName(),
    className = className?.toDomain(),
    skin = skin?.toDomain(),
    style = style?.toAvatarStyleId(),
    additionalStyles = additionalStyles?.fromDb(mapper),
    status = status.toDomain(),
    viewed = viewed,
    isFast = isFast,
    previewPath = previewPath,
)

/**
 * A null styles list is stored as a null column. An empty list is encoded as an empty JSON array,
 * so the two stay distinct after a round trip.
 */
public fun AvatarPack.toAvatarPackDb(
    mapper: Json,
): AvatarPackDb = AvatarPackDb(
    id = id.value,
    timestamp = timestamp,
    estimatedTime = estimatedTime.value,
    type = type.toDb(),
    packName = packName?.value,
    packRequestId = packRequestId?.value,
    packServerId = packServerId?.value,
    className = className?.toDb(),
    skin = skin?.toDb(),
    style = style?.value,
    additionalStyles = additionalStyles?.toDb(mapper),
    status = status.toDb(),
    viewed = viewed,
    isFast = isFast,
    previewPath = previewPath,
)

/**
 * Converts rows in order. Because each row may throw while decoding styles, a single bad row fails
 * the whole list rather than being skipped.
 */
public fun List<AvatarPackDb>.toDomain(
    mapper: Json,
): List<AvatarPack> = map {
    it.toAvatarPackDomain(mapper)
}

/**
 * Maps every status one to one, keeping duplicates and order.
 */
public fun List<AvatarPack.Status>.toAvatarPackDbStatues(): List<AvatarPackDb.Status> {
    return map {
        it.toDb()
    }
}

/**
 * Converts the parent pack with the shared JSON mapper and its raw images with the list converter;
 * parse errors in the pack propagate.
 */
public fun AvatarPackWithRawImageRelation.toAvatarPackWithRawImageRelationDomain(
    mapper: Json,
): AvatarPackWithRawImage = AvatarPackWithRawImage(
    avatarPack = avatarPackDb.toAvatarPackDomain(mapper),
    rawImages = rawImagesDb.toRawImageDomain(),
)

/**
 * Same pattern as the raw-image relation, but for the finished images.
 */
public fun AvatarPackWithCompleteImageRelation.toAvatarPackWithCompleteImageRelationDomain(
    mapper: Json,
): AvatarPackWithCompleteImage = AvatarPackWithCompleteImage(
    avatarPack = avatarPackDb.toAvatarPackDomain(mapper),
    completeImages = completeImagesDb.toCompleteImagesDomain(),
)

public fun List<CompleteImage>.toCompleteImagesDb(): List<CompleteImageDb> =
    map { it.toCompleteImageDb() }

public fun List<CompleteImageDb>.toCompleteImagesDomain(): List<CompleteImage> =
    map { it.toCompleteImageDomain() }

// Additional styles are stored as a JSON array of style id strings.
public fun List<AvatarStyleId>.toDb(
    mapper: Json,
): String {
    // For example, styles with values "a" and "b" become the list ["a", "b"], which is encoded as
    // the JSON text ["a","b"].
    val styles = map(AvatarStyleId::value)
    // `getOrThrow` rethrows the captured exception unchanged, so serialization failures reach the
    // caller just as without `runCatching`.
    return runCatching {
        mapper.encodeToString<List<String>>(value = styles)
    }.getOrThrow()
}

/**
 * Reverses `toDb`: it parses the column as a JSON array of strings and rethrows any parse failure.
 */
private fun String.fromDb(mapper: Json): List<AvatarStyleId> = runCatching {
    mapper.decodeFromString<List<String>>(string = this) ?: throw NullPointerException("json is null")
}.getOrThrow()
    .map {
        it.toAvatarStyleId()
    }
