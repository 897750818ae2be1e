/*
 * Sets or clears the upscaled-selected flag on one generated file, identified by a message id and
 * a file position, in both the stored chat message and its matching favorite. The public call runs
 * on the IO dispatcher and writes the original message first, then the favorite. The two writes
 * are independent, so a missing message does not stop the favorite update. Each step rebuilds the
 * file list, changes only the entry at the given position and saves the whole copy back.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageItem.GenerationResult.GenerationFile
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class UpdateUpScaleInMessageItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
) : IUpdateUpScaleInMessageItemUseCase {

    override suspend operator fun invoke(
        messageId: Long,
        position: Int,
        isUpScaledSelected: Boolean,
    ) = withContext(dispatchersProvider.io) {
        updateOriginalMessage(messageId, position, isUpScaledSelected)
        updateFavoriteMessage(messageId, position, isUpScaledSelected)
    }

    private suspend fun updateOriginalMessage(
        messageId: Long,
        position: Int,
        isUpScaledSelected: Boolean,
    ) {
        // Returns without writing when the message is missing or its content is not a generation
        // result.
        val messageRoot: MessageItem = messageRepository.messageById(messageId) ?: return
        val generationResponse: MessageItem.GenerationResult =
            messageRoot.dataContent as? MessageItem.GenerationResult ?: return
        // For position 1 and files [a, b, c], only b gets the new flag, while a and c keep theirs.
        // A position outside the list changes nothing, but the message is still written back.
        val files = generationResponse.generationFiles
            .mapIndexed { itemPosition, generationFile ->
                generationFile.copy(isUpScaledSelected = if (itemPosition == position) isUpScaledSelected else generationFile.isUpScaledSelected)
            }

        messageRepository.updateMessage(
            message = messageRoot.copy(
                dataContent = generationResponse.copy(generationFiles = files),
            ),
        )
    }

    private suspend fun updateFavoriteMessage(
        messageId: Long,
        position: Int,
        isUpScaledSelected: Boolean,
    ) {
        // The favorite is looked up by message id and position, and that same position also
        // indexes the favorite's own file list.
        val favorite: MessageItemFavorite = favRepository.getFavoriteByIds(messageId, position) ?: return
        val generationFiles: List<GenerationFile> = favorite.result.generationFiles.mapIndexed { index, generationFile ->
            generationFile.copy(isUpScaledSelected = if (index == position) isUpScaledSelected else generationFile.isUpScaledSelected)
        }

        val gResult: MessageItem.GenerationResult = favorite.result.copy(generationFiles = generationFiles)
        favRepository.updateFavorite(
            favorite = favorite.copy(result = gResult),
        )
    }
}
