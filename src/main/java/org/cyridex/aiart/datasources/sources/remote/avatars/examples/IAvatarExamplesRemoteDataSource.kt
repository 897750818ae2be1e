/*
 * Contract for loading avatar example details and example categories from a given URL; both calls
 * report failure inside a Result instead of throwing.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.examples

import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import org.cyridex.aiart.models.avatar.AvatarExampleInfo

interface IAvatarExamplesRemoteDataSource {
    suspend fun getAvatarExampleInfo(url: String): Result<AvatarExampleInfo>
    suspend fun getAvatarExamplesCategories(url: String): Result<List<AvatarExampleCategory>>
}
