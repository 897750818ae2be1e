/*
 * Publishes prompt categories as a flow, looks up prompts by category, favorite flag or id, and
 * refreshes them remotely or from assets. Each refresh reports its outcome as Result<Unit>.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper

interface IDynamicPromptsRepository {

    val categoriesUpdate: Flow<List<DynamicPromptCategoryWrapper>>

    suspend fun getPromptsByCategoryId(categoryId: String): List<DynamicPromptWrapper>

    suspend fun getPromptsIsFavorite(): List<DynamicPromptWrapper>

    /**
     * The return type is nullable, unlike the list lookups above.
     */
    suspend fun getPromptById(promptId: Long): DynamicPromptWrapper?

    suspend fun updateDynamicPromptsRemote(): Result<Unit>
    suspend fun updateDynamicPromptsAssets(): Result<Unit>
    suspend fun updateDynamicPrompts(): Result<Unit>
}
