package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptWithInfo

/**
 * Dynamic prompts, refreshed for a given meta content; promptsUpdate emits the prompts after they change.
 */
interface IDynamicPromptsRepository {

    val promptsUpdate: Flow<List<DynamicPrompt>>

    /**
     * Failure is reported through the returned Result rather than by throwing.
     */
    suspend fun updateDynamicPrompts(metaContent: MetaContent): Result<Unit>

    suspend fun updateDynamicPromptsRemote(metaContent: MetaContent): Result<Unit>

    /**
     * Returns null when no prompt matches the id for this meta content.
     */
    suspend fun getPromptWithInfo(
        promptId: String,
        metaContent: MetaContent,
    ): DynamicPromptWithInfo?
}
