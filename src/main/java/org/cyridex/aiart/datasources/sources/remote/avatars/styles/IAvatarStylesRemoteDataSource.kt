/*
 * Declares remote lookups by URL for a list of avatar styles and for one style's info, each
 * returning a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.styles

import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleInfo

interface IAvatarStylesRemoteDataSource {

    suspend fun getAvatarStyles(url: String): Result<List<AvatarStyle>>

    suspend fun getAvatarStyleInfo(url: String, lang: Lang): Result<AvatarStyleInfo>
}
