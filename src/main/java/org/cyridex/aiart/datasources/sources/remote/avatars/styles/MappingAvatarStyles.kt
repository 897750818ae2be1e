/*
 * Turns avatar style API responses into domain models: catalog items become AvatarStyle and
 * style-info responses become AvatarStyleInfo. The item mapper throws rather than falling back to
 * a default, so callers must catch it; the remote data source does this by calling it inside
 * mapCatching.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.styles

import org.cyridex.aiart.api.response.avatars.avatar_styles.AvatarStyleInfoResponse
import org.cyridex.aiart.api.response.content.ItemContentResponse
import org.cyridex.aiart.datasources.sources.local.dynamic.toDomain
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarStyleInfo
import java.io.IOException

/**
 * Throws IOException when uniqueId is null. The two trailing positional fields are always an
 * empty string and a null.
 */
fun ItemContentResponse.toAvatarStyleDomain(): AvatarStyle {
    return AvatarStyle(
        id = id,
        styleId = uniqueId?.let { AvatarStyleId(it) } ?: throw IOException("Avatar style id not found"),
        previewPath = preview,
        "",
        null,
    )
}

/**
 * A null isPoseControlled becomes false. A null info stays null; any other info is converted with
 * the given lang.
 */
fun AvatarStyleInfoResponse.toDomain(lang: Lang): AvatarStyleInfo {
    return AvatarStyleInfo(
        isPoseControlled = isPoseControlled == true,
        info = info?.toDomain(lang)
    )
}
