package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class UpdateLikeOriginalMessageItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val addMessageItemToFavoritesUseCase: IAddMessageItemToFavoritesUseCase,
    private val deleteMessageItemFromFavoritesUseCase: IDeleteMessageItemFromFavoritesUseCase,
    private val messageRepository: IMessageRepository,
) : IUpdateLikeOriginalMessageItemUseCase {

    override suspend fun invoke(
        messageId: Long,
        position: Int,
    ) {
        // The original is toggled first because its previous like state decides whether step 2
        // adds or deletes the favorite.
        withContext(dispatchersProvider.io) {
            // STEP 1. update original message
            val isLike = updateLikeOriginalMessageResult(messageId, position)

            // STEP 2. update favorite message
            addOrRemoveMessageItemFavorite(messageId, position, isLike)
        }
    }

    private suspend fun addOrRemoveMessageItemFavorite(
        messageId: Long,
        position: Int,
        fileIsLike: Boolean,
    ) {
        // The flag is the state before the toggle, so a file that was liked is now unliked and
        // leaves favorites, while an unliked one is now liked and gets added.
        if (fileIsLike) {
            deleteMessageItemFromFavoritesUseCase(messageId, position)
        } else {
            addMessageItemToFavoritesUseCase(messageId, position)
        }
    }

    /**
     * Updates the like status of a generation file within a specified message.
     *
     * @param messageId The unique identifier of the message.
     * @param position The position of the generation file in the list.
     * @return `true` if the MessageItem not exist in repo or if the file was previously liked, `false` if the file was previously not liked.
     */
    private suspend fun updateLikeOriginalMessageResult(
        messageId: Long,
        position: Int,
    ): Boolean {
        // A missing message or non-generation content also returns true, so the caller only tries
        // a delete and never adds a favorite without a source.
        val messageItem = messageRepository.messageById(messageId) ?: return true
        val messageItemResult = messageItem.dataContent as? MessageItem.GenerationResult ?: return true

        // Starts true so a position outside the file list changes nothing and is reported as
        // liked, which makes step 2 delete rather than add.
        var isExistLike = true
        val newGenerationFiles = messageItemResult.generationFiles
            .mapIndexed { index, file ->
                if (index == position) {
                    isExistLike = file.isLike
                    file.copy(isLike = !file.isLike)
                } else {
                    file
                }
            }

        val newMessageItem = messageItem.copy(
            dataContent = messageItemResult.copy(generationFiles = newGenerationFiles),
        )

        // The message is written even when no file matched the position, with its files unchanged.
        messageRepository.updateMessage(newMessageItem)

        return isExistLike
    }
}
