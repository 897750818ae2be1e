/*
 * Contract for loading a small pack style's details and the flat list of all small pack styles
 * from a URL.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles

import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleInfo

interface IAvatarSmallPackStylesRemoteDataSource {
    suspend fun getAvatarSmallPackStyleInfo(url: String): Result<AvatarSmallPackStyleInfo>
    suspend fun getAvatarSmallPackStyles(url: String): Result<List<AvatarSmallPackStyle>>
}
