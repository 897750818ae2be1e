/*
 * Serves avatar example categories and example details from a local data source, refreshing them
 * from a remote source. Reads such as category flows and lookups by style id go straight to local
 * storage. An update fetches categories through a strategy object, fills titles from langContent,
 * rewrites preview paths through MetaContent and saves the result locally. Example details are
 * read through a local cache and fetched remotely only when nothing is cached, so the example
 * itself must already be stored locally.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.avatar.AvatarStyleId
import kotlinx.coroutines.flow.Flow
import logging.Logger
import org.cyridex.aiart.datasources.sources.local.avatars.examples.IAvatarExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.examples.IAvatarExamplesRemoteDataSource
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarExample
import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import org.cyridex.aiart.models.avatar.AvatarExampleContainer
import org.cyridex.aiart.models.avatar.AvatarExampleInfo
import org.cyridex.aiart.models.avatar.AvatarImage
import org.cyridex.aiart.repositories.api.IAvatarExamplesRepository

class AvatarExamplesRepositoryImpl(
    private val avatarExamplesRemoteDataSource: IAvatarExamplesRemoteDataSource,
    private val avatarExamplesLocalDataSource: IAvatarExamplesLocalDataSource,
) : IAvatarExamplesRepository {

    companion object {
        private const val AVATAR_EXAMPLES_CONTENT = "avatar_examples"
        private const val AVATAR_EXAMPLES_INFO = "info"
    }

    /**
     * Obtained once, when the repository is constructed, from the local data source.
     */
    override val categoriesUpdate: Flow<List<AvatarExampleCategory>> = avatarExamplesLocalDataSource.categoriesFlow()

    override fun categoryWithExamples(categoryId: String): Flow<AvatarExampleCategory> {
        return avatarExamplesLocalDataSource.categoryWithExamples(categoryId)
    }

    override suspend fun getAvatarExampleByStyleId(styleId: String): AvatarExample? {
        return avatarExamplesLocalDataSource.getAvatarExampleByStyleId(AvatarStyleId(styleId))
    }

    override suspend fun getAvatarExampleWithInfo(
        exampleId: String,
        metaContent: MetaContent,
    ): AvatarExampleContainer? {
        // Returns null for an example that is not stored locally, before any cache or remote call.
        val example = avatarExamplesLocalDataSource.getAvatarExampleById(exampleId) ?: return null
        val url = metaContent.getAvatarExampleWithInfo(example.id)
        var cachedInfo = avatarExamplesLocalDataSource.getAvatarExampleWithInfoById(exampleId)
        // Not cached yet: load from remote, prepend the preview image and store the result locally
        if (cachedInfo == null) {
            // A remote failure becomes null here, so nothing is saved and the method returns null.
            val avatarExamples = avatarExamplesRemoteDataSource.getAvatarExampleInfo(url).getOrNull()
            // If the remote source returns two images, the cached list holds three: the example's
            // preview first, then both remote images with avatarExampleId set to exampleId and
            // their paths rewritten through MetaContent.
            cachedInfo =
                avatarExamples?.copy(
                    imagesPath = listOf(AvatarImage(example.id, example.previewPath)) +
                        avatarExamples.imagesPath.map { item ->
                            item.copy(avatarExampleId = exampleId, path = metaContent.getAvatarExamplePreviewPatch(exampleId, item.path))
                        },
                )?.also {
                    avatarExamplesLocalDataSource.saveAvatarExamplesInfo(example, it)
                }
        }
        // Pairs the locally stored example with the cached or freshly fetched info.
        return cachedInfo?.let { AvatarExampleContainer(example, it) }
    }

    override suspend fun updateExamples(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        // Updates always go through the remote path.
        return updateExamplesRemote(metaContent, langContent)
    }

    override suspend fun updateExamplesRemote(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        // A failure is logged and then still returned to the caller.
        return updateExamplesByStrategy(RemoteStrategy(), metaContent, langContent).onFailure { throwable ->
            Logger.e(throwable)
        }
    }

    private suspend fun updateExamplesByStrategy(
        strategy: IDataStrategy,
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ): Result<Unit> {
        val resultExamples = strategy.getAvatarExamples(metaContent.avatarExamples)
        if (resultExamples.isFailure) {
            // AvatarExampleException is used only when the failed result carries no exception.
            return Result.failure(resultExamples.exceptionOrNull() ?: AvatarExampleException())
        }
        val examples = when (val throwable = resultExamples.exceptionOrNull()) {
            null -> resultExamples.getOrThrow()
            else -> return Result.failure(throwable)
        }

        // Translations are looked up by category.id.value for categories and by example.id for
        // examples. A missing key gives an empty title, not the id.
        val uiCategories = examples.map { category ->
            val uiCategoryName = langContent[category.id.value].orEmpty()
            val uiItems = category.examples.map { example ->
                example.copy(
                    title = langContent[example.id].orEmpty(),
                    previewPath = metaContent.getAvatarExamplePreviewPatch(example.id, example.previewPath),
                )
            }
            category.copy(
                title = uiCategoryName,
                examples = uiItems,
            )
        }
        // Reached only after a successful fetch, so a failed update leaves stored categories
        // untouched.
        avatarExamplesLocalDataSource.saveAvatarExamples(uiCategories)
        return Result.success(Unit)
    }

    /**
     * Inner, so it can use the enclosing repository's remote data source.
     */
    inner class RemoteStrategy : IDataStrategy {

        override suspend fun getAvatarExampleInfo(url: String): Result<AvatarExampleInfo> {
            return avatarExamplesRemoteDataSource.getAvatarExampleInfo(url)
        }

        override suspend fun getAvatarExamples(url: String): Result<List<AvatarExampleCategory>> {
            return avatarExamplesRemoteDataSource.getAvatarExamplesCategories(url)
        }
    }

    /**
     * Source of examples for updateExamplesByStrategy. Both calls take a URL and report errors
     * through Result instead of throwing.
     */
    interface IDataStrategy {
        suspend fun getAvatarExampleInfo(url: String): Result<AvatarExampleInfo>
        suspend fun getAvatarExamples(url: String): Result<List<AvatarExampleCategory>>
    }

    class AvatarExampleException : Exception("Unknown AvatarExampleException")
}
