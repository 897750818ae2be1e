package org.cyridex.aiart.datasources.sources.remote.avatars.styles

import org.cyridex.aiart.api.managers.IAvatarStylesRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleInfo

class AvatarStylesRemoteDataSource(
    private val remoteManager: IAvatarStylesRemoteManager
) : IAvatarStylesRemoteDataSource {

    /**
     * Categories are flattened in response order, so grouping is lost: two categories of 2 and 3
     * items give one list of 5. A mapping IOException is returned as a failure.
     */
    override suspend fun getAvatarStyles(url: String): Result<List<AvatarStyle>> =
        remoteManager.getAvatarStylesCategories(
            url = url
        ).asResult().mapCatching { response ->
            response.content.map { categoryContentResponse ->
                categoryContentResponse.items.map { it.toAvatarStyleDomain() }
            }.flatten()
        }

    /**
     * lang is not sent with the request; it only picks text during mapping.
     */
    override suspend fun getAvatarStyleInfo(url: String, lang: Lang): Result<AvatarStyleInfo> =
        remoteManager.getAvatarStyleInfo(
            url = url,
        ).asResult().map { it.toDomain(lang = lang) }
}
