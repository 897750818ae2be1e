package org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles

import org.cyridex.aiart.api.managers.IAvatarSmallPackStylesRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle

internal class AvatarSmallPackStylesRemoteDataSource(
    private val remoteManager: IAvatarSmallPackStylesRemoteManager,
) : IAvatarSmallPackStylesRemoteDataSource {
    override suspend fun getAvatarSmallPackStyleInfo(url: String) =
        remoteManager.getAvatarSmallPackStylesInfo(url)
            .asResult().map { it.toDomain() }

    /**
     * Returns one flat list of styles with the category grouping removed, keeping category order
     * and then item order within each category. For example, categories holding 2 and 3 items give
     * 5 styles, with the first category's 2 coming first.
     */
    override suspend fun getAvatarSmallPackStyles(url: String): Result<List<AvatarSmallPackStyle>> =
        remoteManager.getAvatarSmallPackStylesCategories(url)
            .asResult().map {
                val smallPackStyleCategories = it.content
                smallPackStyleCategories
                    .map { stylePack ->
                        stylePack.items.map { avatarStyleContent ->
                            avatarStyleContent.toDomain()
                        }
                    }
                    .flatten()
            }
}
