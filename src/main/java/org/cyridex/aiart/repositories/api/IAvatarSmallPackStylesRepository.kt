/*
 * Contract for small-pack avatar styles. It offers a Flow of all styles and lookups by nullable
 * style id. Local and remote update calls take meta content plus language content and return
 * Result<Unit>.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleContainer

interface IAvatarSmallPackStylesRepository {

    fun getAvatarSmallPackStyles(): Flow<List<AvatarSmallPackStyle>>

    /**
     * This overload takes meta content and returns a container type, while the overload below
     * returns the bare style.
     */
    suspend fun getAvatarSmallPackStyle(
        styleId: String?,
        metaContent: MetaContent,
    ): AvatarSmallPackStyleContainer?

    suspend fun getAvatarSmallPackStyle(styleId: String?): AvatarSmallPackStyle?

    suspend fun updateAvatarSmallPackStyles(
        metaContent: MetaContent,
        langContent: Map<String, String>
    ): Result<Unit>

    suspend fun updateAvatarSmallPackStylesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>
    ): Result<Unit>
}
