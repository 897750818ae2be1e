/*
 * Declares the local data source for dynamic prompts, with two groups of operations. Asset reads
 * list category paths, list prompt paths under a path, load one prompt, and open a preview stream.
 * Storage operations save, query, observe and remove category and prompt wrappers. Prompts are
 * grouped by a String category id, while a single prompt is fetched by a Long id.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.prompts

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicPrompt
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper

import java.io.InputStream

interface IDynamicPromptLocalDataSource {

    /**
     * Each asset read wraps its outcome in Result, whereas the storage methods below return plain
     * values.
     */
    suspend fun getDynamicCategoriesPromptsPathFromAssets(): Result<List<DynamicPromptCategoryWrapper>>
    suspend fun getDynamicPromptsPathFromAssets(path: String): Result<List<DynamicPath>>
    suspend fun getDynamicPromptFromAssets(path: String): Result<DynamicPrompt>
    suspend fun getDynamicPromptPreviewBytesFromAssets(dynamicPath: String, previewPath: String): Result<InputStream>

    suspend fun savePrompt(categoryId: String, prompt: DynamicPromptWrapper)
    suspend fun savePrompts(categoryId: String, prompts: List<DynamicPromptWrapper>)
    suspend fun saveCategories(items: List<DynamicPromptCategoryWrapper>)
    suspend fun saveCategory(item: DynamicPromptCategoryWrapper)
    /**
     * Both path and version are passed, so they act together as the lookup key for a stored
     * prompt.
     */
    suspend fun getByPathAndVersion(
        path: String,
        version: Int,
    ): DynamicPrompt

    suspend fun getCategoriesMap(): Map<String, DynamicPromptCategoryWrapper>
    /**
     * This is not a suspend function; it returns a Flow, which delivers category lists only when
     * collected.
     */
    fun categoriesFlow(): Flow<List<DynamicPromptCategoryWrapper>>
    suspend fun getPromptsMapByCategoryId(categoryId: String): Map<String, DynamicPromptWrapper>
    suspend fun getPromptsByCategoryId(categoryId: String): List<DynamicPromptWrapper>
    suspend fun getPromptsIsFavorite(): List<DynamicPromptWrapper>
    suspend fun getPromptById(promptId: Long): DynamicPromptWrapper
    suspend fun removePromptsByCategoryId(categoryId: String)
    suspend fun removeAllPrompts()
    suspend fun removeCategory(categoryId: String)
}
