/*
 * Marks one generated file as free of its watermark, chosen by message id and position, in the
 * chat message and in any favorite saved from that file. invoke runs on the IO dispatcher and
 * updates the message first. It then looks up the favorite by the same id and position. Each step
 * returns on its own when its record is missing, so a message without a favorite, or a favorite
 * without a message, is still updated.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class RemoveWatermarkInMessageItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
) : IRemoveWatermarkInMessageItemUseCase {

    private suspend fun updateFavoriteMessage(messageId: Long, position: Int) {
        // The favorite is found by both message id and file position, so favorites of other files
        // in the same message stay untouched.
        val favorite = favRepository.getFavoriteByIds(
            messageId, position
        ) ?: return
        // The favorite's list of files is indexed with the same position that was used to find it.
        val files = favorite.result.generationFiles.mapIndexed { i, file ->
            if (i == position) {
                file.copy(isWatermarkRemoved = true)
            } else file
        }
        val newResult = favorite.result.copy(
            generationFiles = files,
        )
        val newFavorite = favorite.copy(
            result = newResult,
        )
        favRepository.updateFavorite(newFavorite)
    }

    private suspend fun updateOriginalMessage(messageId: Long, position: Int) {
        val message = messageRepository.messageById(messageId) ?: return
        // Only content that is a GenerationResult carries files; a message with any other content
        // is left as it is.
        val result = message.dataContent as? MessageItem.GenerationResult ?: return
        val files = result.generationFiles.mapIndexed { i, file ->
            if (i == position) {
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

    override suspend fun invoke(messageId: Long, position: Int): Unit =
        withContext(dispatchersProvider.io) {
            // The message is updated before the favorite, which is the reverse of the order in the
            // favorites use case.
            updateOriginalMessage(messageId, position)
            updateFavoriteMessage(messageId, position)
        }
}
