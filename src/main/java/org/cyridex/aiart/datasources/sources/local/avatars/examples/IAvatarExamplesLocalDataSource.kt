/*
 * Declares the local storage contract for avatar examples: flows of all categories and of one
 * category with its examples, suspend saves of categories and of per-example info, and nullable
 * suspend lookups of an example by id or by style id.
 */
package org.cyridex.aiart.datasources.sources.local.avatars.examples

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.AvatarExample
import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import org.cyridex.aiart.models.avatar.AvatarExampleInfo
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IAvatarExamplesLocalDataSource {
    fun categoriesFlow(): Flow<List<AvatarExampleCategory>>
    fun categoryWithExamples(categoryId: String): Flow<AvatarExampleCategory>
    suspend fun saveAvatarExamples(avatarExamplesCategories: List<AvatarExampleCategory>)

    suspend fun getAvatarExampleById(id: String): AvatarExample?
    suspend fun getAvatarExampleWithInfoById(id: String): AvatarExampleInfo?
    suspend fun saveAvatarExamplesInfo(avatarExample: AvatarExample, avatarExampleInfo: AvatarExampleInfo)

    suspend fun getAvatarExampleByStyleId(id: AvatarStyleId): AvatarExample?
}
