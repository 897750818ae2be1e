/*
 * Brings the stored dynamic prompt catalogue in line with a source of categories and prompts that
 * is reached through an IDataStrategy; only the bundled-assets strategy is implemented, and the
 * remote path returns a failure. updateDynamicPromptsByStrategy walks the listed categories and
 * keeps each stored one whose version is at least the listed version. It fetches the rest through
 * downloadPromptsByCategory, which applies the same path-and-version test to each prompt and calls
 * downloadPrompt for new or newer ones. Downloaded previews are written to files and their
 * absolute paths replace previewPath. Stored entries that are no longer listed are removed before
 * the new lists are saved.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.io.InputStream
import org.cyridex.aiart.app.data.datasources.local.dynamic.prompts.IDynamicPromptLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicPrompt
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper
import org.cyridex.aiart.app.repository.IDynamicPromptsRepository
import timber.log.Timber

class DynamicPromptsRepositoryImpl(
    private val promptLocalDataSource: IDynamicPromptLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IDynamicPromptsRepository {
    /**
     * Read once when the repository is built, so every collector shares the flow the local data
     * source returned at that moment.
     */
    override val categoriesUpdate: Flow<List<DynamicPromptCategoryWrapper>> = promptLocalDataSource.categoriesFlow()

    override suspend fun getPromptById(promptId: Long): DynamicPromptWrapper {
        return promptLocalDataSource.getPromptById(promptId)
    }

    override suspend fun getPromptsByCategoryId(categoryId: String): List<DynamicPromptWrapper> {
        return promptLocalDataSource.getPromptsByCategoryId(categoryId)
    }

    override suspend fun getPromptsIsFavorite(): List<DynamicPromptWrapper> {
        return promptLocalDataSource.getPromptsIsFavorite()
    }

    /**
     * Only the first emission is read, so an empty store is seeded from assets once. The assets
     * outcome is not returned; the caller gets the result of updateDynamicPromptsRemote.
     */
    override suspend fun updateDynamicPrompts(): Result<Unit> {
        val localPrompts = promptLocalDataSource.categoriesFlow().first()

        if (localPrompts.isEmpty()) {
            updateDynamicPromptsAssets()
        }

        return updateDynamicPromptsRemote()
    }

    /**
     * A new AssetsStrategy is made on each call; a failure is logged and still returned to the
     * caller.
     */
    override suspend fun updateDynamicPromptsAssets(): Result<Unit> {
        val dataStrategy = AssetsStrategy()
        return updateDynamicPromptsByStrategy(dataStrategy).onFailure { e ->
            Timber.e(e)
        }
    }

    override suspend fun updateDynamicPromptsRemote(): Result<Unit> {
        return Result.failure(Throwable("dynamic prompts remote strategy not supported"))
    }

    /**
     * A failure in any category returns at once, before stale categories are removed or the list
     * is saved, but prompts already saved for earlier categories stay written.
     */
    private suspend fun updateDynamicPromptsByStrategy(dataStrategy: IDataStrategy): Result<Unit> {
        val remoteCategories = dataStrategy.getDynamicCategoriesPromptsPath()
            .getOrElse { return Result.failure(it) }

        // A mutable copy keyed by path; each matched entry is removed, so whatever is left
        // afterwards is a stored category the source no longer lists.
        val localCategories = promptLocalDataSource.getCategoriesMap().toMutableMap()
        val result = ArrayList<DynamicPromptCategoryWrapper>()
        remoteCategories.forEach { remoteCategory ->
            val localCategory = localCategories[remoteCategory.dynamicPath.path]
            // The stored category is kept when it is at least as new as the listed one
            if (localCategory != null && localCategory.dynamicPath.version >= remoteCategory.dynamicPath.version) {
                // Example: stored version 3 and listed version 2 keeps the stored entry, while
                // stored version 2 and listed version 3 goes to the download branch.
                result.add(localCategory)
                localCategories.remove(remoteCategory.dynamicPath.path)
            } else {
                downloadPromptsByCategory(
                    dataStrategy = dataStrategy,
                    categoryId = remoteCategory.categoryId,
                    categoryPath = remoteCategory.dynamicPath.path,
                ).onFailure { return Result.failure(it) }
                // The listed wrapper is stored, so the saved version becomes the listed version.
                result.add(remoteCategory)
                localCategories.remove(remoteCategory.dynamicPath.path)
            }
        }

        // Returning here leaves stored data untouched, so an empty source never wipes the
        // catalogue.
        if (result.isEmpty()) {
            return Result.failure(Throwable("Empty categories"))
        }

        // Only categories that are absent from the listing reach this point.
        localCategories.forEach { localCategory ->
            promptLocalDataSource.removeCategory(localCategory.value.categoryId)
        }

        promptLocalDataSource.saveCategories(result)

        return Result.success(Unit)
    }

    private suspend fun downloadPromptsByCategory(
        dataStrategy: IDataStrategy,
        categoryId: String,
        categoryPath: String,
    ): Result<List<DynamicPromptWrapper>> {
        val remotePrompts = dataStrategy.getDynamicPromptsPaths(categoryPath)
            .getOrElse { return Result.failure(it) }

        // Keyed by prompt path, the same key used for the remote paths below.
        val localPrompts = promptLocalDataSource.getPromptsMapByCategoryId(categoryId).toMutableMap()

        val result = ArrayList<DynamicPromptWrapper>()
        // The list position becomes sortIndex for downloaded prompts, so their saved order follows
        // the source order; kept prompts retain their stored sortIndex.
        remotePrompts.forEachIndexed { indexBySorting: Int, remotePrompt: DynamicPath ->
            val localPrompt = localPrompts[remotePrompt.path]
            if (localPrompt != null && localPrompt.dynamicPath.version >= remotePrompt.version) {
                result.add(localPrompt)
                localPrompts.remove(remotePrompt.path)
            } else {
                // Prompts that are fetched again are not removed from localPrompts, so their older
                // stored preview is deleted in the loop below, together with unlisted prompts.
                val downloadedPrompt = downloadPrompt(
                    dataStrategy = dataStrategy,
                    categoryPath = categoryPath,
                    dynamicPath = remotePrompt,
                    indexBySorting = indexBySorting,
                ).getOrElse { return Result.failure(it) }
                result.add(downloadedPrompt)
            }
        }

        if (result.isEmpty()) {
            return Result.failure(Throwable("Empty"))
        }

        localPrompts.values.forEach { oldPrompt ->
            filesLocalDataSource.removeFileByUri(oldPrompt.dynamicPrompt.previewPath)
        }
        // All prompts of the category are removed before result is saved, so the stored set is
        // replaced as a whole rather than merged.
        promptLocalDataSource.removePromptsByCategoryId(categoryId)
        promptLocalDataSource.savePrompts(categoryId, result)

        return Result.success(result)
    }

    private suspend fun downloadPrompt(
        dataStrategy: IDataStrategy,
        categoryPath: String,
        dynamicPath: DynamicPath,
        indexBySorting: Int,
    ): Result<DynamicPromptWrapper> {
        // Example: category path "animals" and prompt path "cat" give "animals/cat".
        val path = "${categoryPath}/${dynamicPath.path}"
        val dynamicPrompt = dataStrategy.getDynamicPrompt(path)
            .getOrElse { return Result.failure(it) }

        // The save runs only when the preview bytes arrive. Result.map does not catch, so an
        // exception thrown while saving propagates instead of becoming a failure.
        return dataStrategy.getDynamicPromptPreviewBytes(path, dynamicPrompt.previewPath).map { previewStream ->
            val preview = filesLocalDataSource.saveDynamicPromptPreviewFile(
                folderName = "${categoryPath}/${dynamicPath.customPath()}",
                fileName = dynamicPrompt.previewPath,
                bytesStream = previewStream,
            )

            // categoryId is filled with the category path, not the categoryId passed to
            // downloadPromptsByCategory.
            DynamicPromptWrapper(
                categoryId = categoryPath,
                dynamicPrompt = dynamicPrompt.copy(
                    previewPath = preview.absolutePath,
                    sortIndex = indexBySorting,
                ),
                dynamicPath = dynamicPath,
            )
        }
    }

    /**
     * Each method returns a Result, so the callers above can stop at the first failure with
     * getOrElse.
     */
    interface IDataStrategy {
        suspend fun getDynamicCategoriesPromptsPath(): Result<List<DynamicPromptCategoryWrapper>>
        suspend fun getDynamicPrompt(path: String): Result<DynamicPrompt>
        suspend fun getDynamicPromptPreviewBytes(dynamicPath: String, previewPath: String): Result<InputStream>
        suspend fun getDynamicPromptsPaths(path: String): Result<List<DynamicPath>>
    }

    /**
     * Declared inner so that it can reach the repository's promptLocalDataSource.
     */
    inner class AssetsStrategy : IDataStrategy {
        override suspend fun getDynamicCategoriesPromptsPath(): Result<List<DynamicPromptCategoryWrapper>> {
            return promptLocalDataSource.getDynamicCategoriesPromptsPathFromAssets()
        }

        override suspend fun getDynamicPrompt(path: String): Result<DynamicPrompt> {
            return promptLocalDataSource.getDynamicPromptFromAssets(path)
        }

        override suspend fun getDynamicPromptPreviewBytes(dynamicPath: String, previewPath: String): Result<InputStream> {
            return promptLocalDataSource.getDynamicPromptPreviewBytesFromAssets(dynamicPath, previewPath)
        }

        override suspend fun getDynamicPromptsPaths(path: String): Result<List<DynamicPath>> {
            return promptLocalDataSource.getDynamicPromptsPathFromAssets(path)
        }
    }

    class PromptException : Exception("Unknown PromptException")
}
