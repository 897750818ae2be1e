/*
 * Deletes one favorite, addressed by message id and position, on the io dispatcher. It first reads
 * the stored favorite and removes every image file its request and generation results point to.
 * Only then does it delete the favorite record itself.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class DeleteMessageItemFromFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val favRepository: IMessageFavoritesRepository,
    private val imagesRepository: IImageRepository,
) : IDeleteMessageItemFromFavoritesUseCase {
    override suspend fun invoke(messageId: Long, position: Int) {
        withContext(dispatchersProvider.io) {
            deleteReferenceData(messageId, position)
            // This runs after deleteReferenceData because that step must still read the favorite
            // to find its paths. It runs even when no favorite was found and no files were
            // removed.
            favRepository.deleteFavoriteByParentMessageId(messageId, position)
        }
    }

    private suspend fun deleteReferenceData(messageId: Long, position: Int) {
        val favorite: MessageItemFavorite =
            favRepository.getFavoriteByIds(messageId, position) ?: return

        // The set keeps each path once, so no file is deleted twice. Optional paths that are
        // absent go in as null and are filtered out before deletion.
        val removePaths: MutableSet<String?> = mutableSetOf()
        removePaths.add(favorite.request.imageInitPath)
        removePaths.add(favorite.request.imageOptions?.imageWithMaskPath)
        removePaths.add(favorite.request.imageOptions?.inputMaskPath)

        favorite.result.generationFiles.forEach {
            removePaths.add(it.filePath)
            removePaths.add(it.filePathUpScaled)
        }

        imagesRepository.deleteFilesByPaths(removePaths.filterNotNull())
    }
}
