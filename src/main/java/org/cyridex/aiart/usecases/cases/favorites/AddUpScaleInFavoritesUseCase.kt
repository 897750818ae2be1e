/*
 * Records an upscaled image for one favorite on the IO dispatcher, changing both the favorite's
 * stored result and its parent message's generation result. It loads the favorite by id and marks
 * the generation file at the favorite's result position as upscaled in each record. The favorite
 * stores a path copied into favorites storage. The parent message stores the path that was passed
 * in. A missing favorite ends the call with no changes.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class AddUpScaleInFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
    private val imageRepository: IImageRepository,
) : IAddUpScaleInFavoritesUseCase {

    /**
     * A null input path, or any exception thrown by the copy, returns null instead of propagating.
     */
    private suspend fun copyImageFileToFavoritesStorage(inputPatch: String?): String? {
        return runCatching { inputPatch?.let { imageRepository.copyImageFileToFavoritesStorage(it) } }.getOrNull()
    }

    private suspend fun updateFavoriteMessage(favorite: MessageItemFavorite, filePathUpScaled: String) {
        val copyFile = copyImageFileToFavoritesStorage(filePathUpScaled)

        val result = favorite.result.let {
            // Only the file whose index equals parentMessageResultPosition is changed. For
            // example, position 1 in a three-file list marks the second file. A position outside
            // the list's indices matches nothing, so the list is saved unchanged.
            val files = it
                .generationFiles
                .mapIndexed { index, generationFile ->
                    if (index == favorite.parentMessageResultPosition) {
                        // filePathUpScaled takes the copied path even when the copy failed, so the
                        // favorite entry can end up with a null upscaled path.
                        return@mapIndexed generationFile.copy(
                            filePathUpScaled = copyFile,
                            isUpScaledSelected = true,
                        )
                    }

                    generationFile
                }
            it
                .copy(
                    generationFiles = files,
                )
        }

        favRepository.updateFavorite(
            favorite
                .copy(
                    result = result,
                )
        )
    }

    private suspend fun updateOriginalMessage(favorite: MessageItemFavorite, filePathUpScaled: String) {
        // A missing message or a failed result lookup ends this step silently, after the favorite
        // has already been saved.
        val originalMessage = messageRepository
            .messageById(favorite.parentMessageId) ?: return

        val result = messageRepository
            .getMessageGenerationResult(favorite.parentMessageId)
            .getOrNull() ?: return

        val files = result
            .generationFiles
            .mapIndexed { index, generationFile ->
                if (index == favorite.parentMessageResultPosition) {
                    return@mapIndexed generationFile.copy(
                        filePathUpScaled = filePathUpScaled,
                        isUpScaledSelected = true,
                    )
                }

                generationFile
            }

        messageRepository
            .updateMessage(
                originalMessage
                    .copy(
                        dataContent = result.copy(
                            generationFiles = files
                        )
                    )
            )
    }

    override suspend fun invoke(
        favoriteId: Long,
        filePathUpScaled: String,
    ): Unit = withContext(dispatchersProvider.io) {
        val favorite = favRepository
            .getFavoriteById(favoriteId) ?: return@withContext

        // The favorite is updated first, so its change persists even when the original message
        // can't be found or updated.
        updateFavoriteMessage(favorite, filePathUpScaled)
        updateOriginalMessage(favorite, filePathUpScaled)
    }
}
