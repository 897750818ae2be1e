/*
 * Marks one generated file as free of its watermark, both in a stored favorite and in the chat
 * message it was saved from. invoke loads the favorite by id on the IO dispatcher and returns
 * quietly if none exists. It then rewrites the favorite's own list of files, then the parent
 * message's generation result. Both steps set isWatermarkRemoved only at the favorite's
 * parentMessageResultPosition, and each saves a copy.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class RemoveWatermarkInFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
) : IRemoveWatermarkInFavoritesUseCase {

    private suspend fun updateFavoriteMessage(favorite: MessageItemFavorite) {
        // Only the file whose index equals the stored position changes, so with three files and
        // position 1 only the second file is flagged. A position outside the list matches no
        // index, and the list is saved unchanged.
        val files = favorite.result.generationFiles.mapIndexed { i, file ->
            if (i == favorite.parentMessageResultPosition) {
                file.copy(isWatermarkRemoved = true)
            } else file
        }
        val newResult = favorite.result.copy(
            generationFiles = files,
        )
        favRepository.updateFavorite(favorite.copy(result = newResult))
    }

    private suspend fun updateOriginalMessage(favorite: MessageItemFavorite) {
        // A missing parent message ends this step, but the favorite has already been saved by
        // then.
        val message = messageRepository.messageById(favorite.parentMessageId) ?: return
        // The result comes from getMessageGenerationResult rather than from the message itself; a
        // failed or empty result skips the write.
        val result =
            messageRepository.getMessageGenerationResult(favorite.parentMessageId).getOrNull()
                ?: return
        val files = result.generationFiles.mapIndexed { i, file ->
            if (i == favorite.parentMessageResultPosition) {
                file.copy(isWatermarkRemoved = true)
            } else file
        }
        val newResult = result.copy(
            generationFiles = files,
        )
        val newMessage = message.copy(
            dataContent = newResult,
        )
        messageRepository.updateMessage(newMessage)
    }

    override suspend fun invoke(favoriteId: Long): Unit = withContext(dispatchersProvider.io) {
        val favorite = favRepository.getFavoriteById(favoriteId) ?: return@withContext
        // The favorite is written before the message, so a missing message never blocks the
        // favorite's update.
        updateFavoriteMessage(favorite)
        updateOriginalMessage(favorite)
    }
}
