/*
 * Loads dynamic prompt data from a caller-given URL through the remote manager, then converts the
 * responses with the extension mappers for prompt responses.
 */
package org.cyridex.aiart.datasources.sources.remote.prompts

import org.cyridex.aiart.api.managers.IDynamicPromptsRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptInfo

class DynamicPromptRemoteDataSource(
    private val remoteManager: IDynamicPromptsRemoteManager
) : IDynamicPromptRemoteDataSource {

    override suspend fun getDynamicPromptInfo(url: String): Result<DynamicPromptInfo> {
        return remoteManager.getDynamicPromptInfo(url)
            .asResult()
            .map { it.toDomain() }
    }

    /**
     * Flattens every category's items into one list, keeping their order. If any item lacks a
     * uniqueId, its IOException becomes a failed Result for the whole call.
     */
    override suspend fun getDynamicPrompts(url: String): Result<List<DynamicPrompt>> {
        return remoteManager.getDynamicPromptsCategories(url)
            .asResult()
            .mapCatching { response ->
                response.content.map { categoryResponse ->
                    categoryResponse.items.map { it.toDynamicPromptDomain() }
                }.flatten()
            }
    }
}
