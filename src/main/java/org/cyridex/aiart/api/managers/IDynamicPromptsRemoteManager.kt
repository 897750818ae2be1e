/*
 * Declares suspend loading of dynamic prompt categories and of one dynamic prompt's info, each
 * from a caller-given URL and wrapped in RemoteResult.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptInfoResponse

interface IDynamicPromptsRemoteManager {
    suspend fun getDynamicPromptsCategories(url: String): RemoteResult<CategoriesContentResponse>

    suspend fun getDynamicPromptInfo(url: String): RemoteResult<DynamicPromptInfoResponse>
}
