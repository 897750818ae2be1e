/*
 * Contract for avatar styles: a Flow of every style, lookups by nullable id, and local and remote
 * refresh calls that return Result<Unit>.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleContainer

interface IAvatarStylesRepository {

    fun getAvatarStyles(): Flow<List<AvatarStyle>>

    /**
     * Unlike the plain lookup below, this overload also takes meta content and a Lang, and it
     * returns an AvatarStyleContainer rather than an AvatarStyle.
     */
    suspend fun getAvatarStyle(styleId: String?, metaContent: MetaContent, lang: Lang): AvatarStyleContainer?

    /**
     * Returns null for a null id or a style missing from local storage.
     */
    suspend fun getAvatarStyle(styleId: String?): AvatarStyle?

    suspend fun updateAvatarStyles(metaContent: MetaContent, langContent: Map<String, String>): Result<Unit>

    suspend fun updateAvatarStylesRemote(metaContent: MetaContent, langContent: Map<String, String>): Result<Unit>
}
