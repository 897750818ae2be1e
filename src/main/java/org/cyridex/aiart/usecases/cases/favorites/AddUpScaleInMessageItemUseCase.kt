/*
 * Records an upscaled image for one slot of a generation result in both the chat message and any
 * favorite saved from that slot. The chat message stores the given path as is, while the favorite
 * stores its own copy of the file. If the message or the favorite is missing, that write is
 * skipped without error, so either write can happen without the other.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class AddUpScaleInMessageItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
    private val imageRepository: IImageRepository,
) : IAddUpScaleInMessageItemUseCase {

    /**
     * Runs both updates on the IO dispatcher, the message first and then the favorite; an
     * exception thrown while updating the message also skips the favorite.
     */
    override suspend fun invoke(messageId: Long, position: Int, filePathUpScaled: String) = withContext(dispatchersProvider.io) {
        updateOriginalMessage(messageId, position, filePathUpScaled)
        updateFavoriteMessage(messageId, position, filePathUpScaled)
    }

    /**
     * runCatching turns any failure of the copy into null, so a failed copy never aborts the
     * favorite update; a null input also gives null.
     */
    private suspend fun copyImageFileToFavoritesStorage(inputPatch: String?): String? = runCatching {
        if (inputPatch != null) {
            imageRepository.copyImageFileToFavoritesStorage(inputPatch)
        } else {
            null
        }
    }.getOrNull()

    private suspend fun updateFavoriteMessage(
        messageId: Long,
        position: Int,
        filePathUpScaled: String,
    ) {
        // Favorites are matched by the parent message id and the result position; if there is no
        // match, there is nothing to update.
        val favorite = favRepository.getFavoriteByIds(
            messageId = messageId,
            position = position,
        ) ?: return

        // The favorite gets its own copy of the upscaled file rather than sharing the chat path.
        // If the copy fails, the null from the helper is stored as filePathUpScaled while isUpScaledSelected still
        // becomes true.
        val newFile = copyImageFileToFavoritesStorage(filePathUpScaled)

        // mapIndexed keeps the list's size and order and replaces only the entry at position; for
        // example, position 2 replaces the third file. An out-of-range position matches no entry
        // and saves the list unchanged.
        val newGenerationFiles = favorite.result.generationFiles.mapIndexed { index, file ->
            if (index == position) {
                file.copy(
                    filePathUpScaled = newFile,
                    isUpScaledSelected = true,
                )
            } else {
                file
            }
        }

        val newResult = favorite.result.copy(
            generationFiles = newGenerationFiles,
        )

        favRepository.updateFavorite(favorite.copy(result = newResult))
    }

    private suspend fun updateOriginalMessage(
        messageId: Long,
        position: Int,
        filePathUpScaled: String,
    ) {
        val message = messageRepository.messageById(messageId) ?: return
        // Messages whose content is not a generation result are left untouched.
        val result = message.dataContent as? MessageItem.GenerationResult ?: return

        // The message keeps the caller's path directly, unlike the favorite copy.
        val newGenerationFiles = result.generationFiles.mapIndexed { index, file ->
            if (index == position) {
                file.copy(
                    filePathUpScaled = filePathUpScaled,
                    isUpScaledSelected = true,
                )
            } else {
                file
            }
        }

        val newResult = result.copy(
            generationFiles = newGenerationFiles,
        )

        messageRepository.updateMessage(message.copy(dataContent = newResult))
    }
}
