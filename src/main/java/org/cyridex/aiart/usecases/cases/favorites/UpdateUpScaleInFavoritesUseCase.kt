/*
 * Copies an upscale-selected flag for one generation file from a favorite into both stores. invoke
 * switches to the IO dispatcher and loads the favorite by id. It then rewrites the favorite's file
 * list and, after that, the parent message's file list, changing the file at
 * parentMessageResultPosition in each. The second write runs only after the first, so the favorite
 * can be updated while the original message is left unchanged.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class UpdateUpScaleInFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
) : IUpdateUpScaleInFavoritesUseCase {
    override suspend fun invoke(
        favoriteId: Long,
        isUpScaledSelected: Boolean,
    ) = withContext(dispatchersProvider.io) {
        // A missing favorite ends the call without touching either repository.
        val targetFavoriteMessage = favRepository.getFavoriteById(favoriteId) ?: return@withContext

        // STEP 1. update favorite message
        updateFavoriteMessage(targetFavoriteMessage, isUpScaledSelected)

        // STEP 2. update original message
        updateOriginalMessage(targetFavoriteMessage, isUpScaledSelected)
    }

    private suspend fun updateFavoriteMessage(
        targetFavoriteMessage: MessageItemFavorite,
        isUpScaledSelected: Boolean
    ) {
        // Only the file whose index equals parentMessageResultPosition gets the new flag. With
        // three files and position 1, only the second changes. With an out-of-range position, all
        // files are kept and the favorite is written back as it was.
        val newGenerationFiles = targetFavoriteMessage.result.generationFiles
            .mapIndexed { index, file ->
                if (index == targetFavoriteMessage.parentMessageResultPosition) {
                    file.copy(isUpScaledSelected = isUpScaledSelected)
                } else {
                    file
                }
            }

        favRepository.updateFavorite(
            targetFavoriteMessage.copy(
                result = targetFavoriteMessage.result.copy(
                    generationFiles = newGenerationFiles
                ),
            )
        )
    }

    private suspend fun updateOriginalMessage(
        targetFavoriteMessage: MessageItemFavorite,
        isUpScaledSelected: Boolean
    ) {
        // The sync to the original stops if either the message or its generation result is null,
        // and the favorite stays already saved.
        val originalMessage = messageRepository.messageById(targetFavoriteMessage.parentMessageId) ?: return
        val originalResult = messageRepository.getMessageGenerationResult(targetFavoriteMessage.parentMessageId)
            .getOrNull() ?: return

        val newGenerationFiles = originalResult.generationFiles
            .mapIndexed { index, file ->
                if (index == targetFavoriteMessage.parentMessageResultPosition) {
                    file.copy(isUpScaledSelected = isUpScaledSelected)
                } else {
                    file
                }
            }

        // Only dataContent is replaced, with the updated result copy, and the message's other
        // fields are kept.
        messageRepository.updateMessage(
            originalMessage.copy(
                dataContent = originalResult.copy(
                    generationFiles = newGenerationFiles
                )
            )
        )
    }
}
