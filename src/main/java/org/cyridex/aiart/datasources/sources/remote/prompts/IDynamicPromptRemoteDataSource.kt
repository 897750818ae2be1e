/*
 * Declares the suspend calls that fetch one prompt's info and the full list of dynamic prompts,
 * each from a caller-supplied URL.
 */
package org.cyridex.aiart.datasources.sources.remote.prompts

import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptInfo

interface IDynamicPromptRemoteDataSource {
    suspend fun getDynamicPromptInfo(url: String): Result<DynamicPromptInfo>

    suspend fun getDynamicPrompts(url: String): Result<List<DynamicPrompt>>
}
