/*
 * Contract for avatar example categories and their examples. Categories and per-category examples
 * are observed as Flows, and single examples are looked up by example id or style id. The local
 * and remote update calls take meta content and a string map of language content, and report the
 * outcome as Result<Unit>.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarExample
import org.cyridex.aiart.models.avatar.AvatarExampleContainer

interface IAvatarExamplesRepository {

    val categoriesUpdate: Flow<List<AvatarExampleCategory>>

    fun categoryWithExamples(categoryId: String): Flow<AvatarExampleCategory>

    /**
     * The return type is nullable, so callers must handle an absent example.
     */
    suspend fun getAvatarExampleWithInfo(exampleId: String, metaContent: MetaContent): AvatarExampleContainer?

    suspend fun getAvatarExampleByStyleId(styleId: String): AvatarExample?

    suspend fun updateExamples(metaContent: MetaContent, langContent: Map<String, String>): Result<Unit>

    suspend fun updateExamplesRemote(metaContent: MetaContent, langContent: Map<String, String>): Result<Unit>
}
