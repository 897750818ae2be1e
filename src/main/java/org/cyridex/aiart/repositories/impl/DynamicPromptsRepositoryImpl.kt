/*
 * Serves dynamic prompts from a local store and fills that store from a remote source.
 * getPromptWithInfo reads the prompt locally, then uses locally saved info or fetches it from a
 * URL that MetaContent supplies, saving what it fetches. An update fetches the prompt list through
 * an IDataStrategy, rewrites each preview path through MetaContent and saves the list locally.
 * promptsUpdate exposes the local store's flow.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import logging.LoggerHolder

import org.cyridex.aiart.datasources.sources.local.dynamic.prompts.IDynamicPromptLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.prompts.IDynamicPromptRemoteDataSource
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptInfo
import org.cyridex.aiart.models.dynamic.DynamicPromptWithInfo
import org.cyridex.aiart.repositories.api.IDynamicPromptsRepository

internal class DynamicPromptsRepositoryImpl(
    private val promptRemoteDataSource: IDynamicPromptRemoteDataSource,
    private val promptLocalDataSource: IDynamicPromptLocalDataSource,
) : IDynamicPromptsRepository {

    /**
     * Returns null if the prompt is not stored locally, or if its info is neither stored nor
     * fetchable.
     */
    override suspend fun getPromptWithInfo(promptId: String, metaContent: MetaContent): DynamicPromptWithInfo? {
        val prompt = promptLocalDataSource.getPromptById(promptId) ?: return null

        val infoUrl = metaContent.getDynamicPromptInfo(promptId)

        // The remote fetch runs only when local info is missing.
        val dynamicPromptInfo = promptLocalDataSource.getPromptInfo(promptId) ?: run {
            val dynamicPromptInfo = promptRemoteDataSource.getDynamicPromptInfo(infoUrl)
                .getOrNull()

            // getOrNull turns a failed fetch into null, so nothing is saved and the next call
            // tries again.
            if (dynamicPromptInfo != null) {
                promptLocalDataSource.savePromptInfo(
                    prompt = prompt,
                    promptInfo = dynamicPromptInfo,
                )
            }

            dynamicPromptInfo
        } ?: return null

        return DynamicPromptWithInfo(prompt, dynamicPromptInfo)
    }

    override suspend fun updateDynamicPrompts(metaContent: MetaContent): Result<Unit> {
        return updateDynamicPromptsRemote(metaContent)
    }

    override suspend fun updateDynamicPromptsRemote(metaContent: MetaContent): Result<Unit> {
        val updateResult = updateDynamicPromptsByStrategy(
            strategy = RemoteStrategy(),
            metaContent = metaContent,
        )

        // A failure is logged here and still returned unchanged to the caller.
        if (updateResult.isFailure) {
            LoggerHolder.e()
        }

        return updateResult
    }

    override val promptsUpdate: Flow<List<DynamicPrompt>> = promptLocalDataSource.promptsFlow()

    private suspend fun updateDynamicPromptsByStrategy(
        strategy: IDataStrategy,
        metaContent: MetaContent,
    ): Result<Unit> {
        // The URL comes from metaContent.dynamicPrompts.
        val result = strategy.getDynamicPrompts(metaContent.dynamicPrompts)

        // A failure without a cause is reported as PromptException
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull() ?: PromptException())
        }

        // Each prompt's id is passed as the folderId when MetaContent rebuilds its previewPath.
        val dynamicPrompts = result.getOrElse { return Result.failure(it) }
            .map { dynamicPrompt ->
                dynamicPrompt.copy(
                    previewPath = metaContent.getDynamicPromptPreviewPatch(
                        folderId = dynamicPrompt.id,
                        previewPath = dynamicPrompt.previewPath,
                    ),
                )
            }

        // Saving happens only after the fetch and mapping succeed, so a failed update leaves the
        // stored prompts as they were.
        promptLocalDataSource.savePrompts(dynamicPrompts)

        return Result.success(Unit)
    }

    interface IDataStrategy {
        suspend fun getDynamicPrompts(url: String): Result<List<DynamicPrompt>>
    }

    /**
     * It is inner so that it can use the outer class's promptRemoteDataSource.
     */
    inner class RemoteStrategy : IDataStrategy {
        override suspend fun getDynamicPrompts(url: String) = promptRemoteDataSource.getDynamicPrompts(url)
    }

    class PromptException : Exception("Unknown PromptException")
}
