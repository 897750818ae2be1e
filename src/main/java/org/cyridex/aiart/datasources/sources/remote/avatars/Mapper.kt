/*
 * Converts between the avatar domain models and the API layer. Outgoing enums and flags become
 * lowercase strings for the manager, and response objects become PackInfo, PackStatus and
 * AvatarUrls. Each when over an enum lists every constant with no else branch, so a new constant
 * needs a new branch here.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars

import org.cyridex.aiart.api.response.avatars.PackResponse
import org.cyridex.aiart.api.response.avatars.PackStatusResponse
import org.cyridex.aiart.api.response.avatars.UrlsResponse
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarPackServerId
import org.cyridex.aiart.models.avatar.AvatarUrls
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageUrl
import org.cyridex.aiart.models.avatar.PackInfo
import org.cyridex.aiart.models.avatar.PackStatus

internal fun AvatarPack.ClassName.toDataApi(): String {
    return when (this) {
        AvatarPack.ClassName.WOMAN -> "woman"
        AvatarPack.ClassName.MAN -> "man"
        AvatarPack.ClassName.PERSON -> "person"
        AvatarPack.ClassName.CAT -> "cat"
        AvatarPack.ClassName.DOG -> "dog"
    }
}

internal fun PackResponse.toDomain(): PackInfo {
    // estimatedTime is untyped, so it is coerced by convertToInt. A missing or unexpected value
    // yields 0 rather than an error.
    return PackInfo(
        requestId = AvatarPackRequestId(requestId),
        packId = AvatarPackServerId(packId),
        estimatedTime = AvatarPackEstimatedTime(convertToInt(estimatedTime)),
    )
}

private fun PackStatusResponse.AvatarPackStatus.toDomain(): PackStatus.AvatarPackStatus {
    return when (this) {
        PackStatusResponse.AvatarPackStatus.NOT_FOUND -> PackStatus.AvatarPackStatus.NOT_FOUND
        PackStatusResponse.AvatarPackStatus.IN_QUEUE -> PackStatus.AvatarPackStatus.IN_QUEUE
        PackStatusResponse.AvatarPackStatus.IN_PROGRESS -> PackStatus.AvatarPackStatus.IN_PROGRESS
        PackStatusResponse.AvatarPackStatus.DONE -> PackStatus.AvatarPackStatus.DONE
        PackStatusResponse.AvatarPackStatus.FAILED -> PackStatus.AvatarPackStatus.FAILED
    }
}

internal fun AvatarPack.Skin.toDataApi(): String {
    return when (this) {
        AvatarPack.Skin.YELLOW -> "yellow"
        AvatarPack.Skin.WHITE -> "white"
        AvatarPack.Skin.CHOCOLATE -> "chocolate"
        AvatarPack.Skin.BLACK -> "black"
    }
}

internal fun UrlsResponse.toDomain(): AvatarUrls {
    return AvatarUrls(urls)
}

/**
 * Used by requestPack for its branch parameter: true maps to "fast" and false maps to null.
 */
internal fun Boolean.toDataApi(): String? {
    return if (this) "fast" else null
}

/**
 * An Int passes through unchanged. A Long or Double goes through toInt, so 12.9 becomes 12. Null,
 * strings and any other type become 0.
 */
private fun convertToInt(value: Any?): Int {
    return when (value) {
        is Int -> value
        is Long -> value.toInt()
        is Double -> value.toInt()
        else -> 0
    }
}

/**
 * Both ids come from the caller, not the response. Every CompleteImage gets the same local packId,
 * one image is made per entry in response, and an empty response gives no images.
 */
internal fun PackStatusResponse.toDomain(
    packId: Long,
    packServerId: String,
): PackStatus {
    return PackStatus(
        packId = AvatarPackId(packId),
        packServerId = AvatarPackServerId(packServerId),
        status = status.toDomain(),
        completeImages = response.map {
            CompleteImage(
                packId = AvatarPackId(packId),
                url = CompleteImageUrl(it.imagePath),
            )
        }
    )
}
