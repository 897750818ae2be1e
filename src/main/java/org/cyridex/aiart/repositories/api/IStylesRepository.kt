/*
 * Declares style lookup by StyleServerId, with separate text-to-image and image-to-image id lists.
 * A richer lookup also needs MetaContent and Lang. Two refresh calls take MetaContent and a
 * language map and report through Result<Unit>. A Flow streams DynamicStyle lists.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.models.dynamic.StyleServerId

interface IStylesRepository {
    suspend fun getTextToImageStyleIds(): List<StyleServerId>
    suspend fun getImageToImageStyleIds(): List<StyleServerId>
    /**
     * Is nullable, so an unknown id can yield null.
     */
    suspend fun getDynamicStyle(styleId: StyleServerId): DynamicStyle?

    suspend fun getDynamicStyleWithInfo(
        styleId: StyleServerId,
        metaContent: MetaContent,
        lang: Lang
    ): DynamicStyleWithInfo?

    suspend fun updateStyles(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit>

    /**
     * Shares its signature with updateStyles, so callers choose between the two by name alone.
     */
    suspend fun updateStylesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit>

    fun getDynamicStylesUpdates(): Flow<List<DynamicStyle>>
}
