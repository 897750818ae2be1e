/*
 * Turns the watermark flag on or off for the one generated file a favorite points to, in both the
 * favorite and the chat message it came from. The public call runs on the IO dispatcher and loads
 * the favorite by id. Both helpers then use the favorite's parent message id and result position.
 * The favorite is written first, then the parent message, and both helpers receive the favorite as
 * loaded rather than the rewritten copy.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageItem.GenerationResult.GenerationFile
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class UpdateWatermarkInFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
) : IUpdateWatermarkInFavoritesUseCase {

    private suspend fun updateOriginalMessage(
        favoritesItem: MessageItemFavorite,
        isWatermarkOn: Boolean,
    ) {
        // The message and its generation result are read in two separate repository calls, and
        // either one missing ends the update without writing.
        val messageRoot: MessageItem = messageRepository.messageById(favoritesItem.parentMessageId) ?: return
        val generationResponse: MessageItem.GenerationResult = messageRepository.getMessageGenerationResult(favoritesItem.parentMessageId)
            .getOrNull() ?: return
        // Only the entry at parentMessageResultPosition takes the new flag. With position 0 and
        // files [a, b], a changes and b keeps its own value.
        val generationFiles = generationResponse.generationFiles.mapIndexed { index, generationFile ->
            val watermark = if (index == favoritesItem.parentMessageResultPosition) {
                isWatermarkOn
            } else {
                generationFile.isWatermarkOn
            }

            generationFile.copy(isWatermarkOn = watermark)
        }
        messageRepository.updateMessage(
            message = messageRoot.copy(
                dataContent = generationResponse.copy(generationFiles = generationFiles),
            ),
        )
    }

    private suspend fun updateFavoriteMessage(
        favoritesItem: MessageItemFavorite,
        isWatermarkOn: Boolean,
    ) {
        // The same per-index rule as for the parent message, applied to the favorite's own copy of
        // the result.
        val generationFiles: List<GenerationFile> = favoritesItem.result.generationFiles.mapIndexed { index, generationFile ->
            val watermark = if (index == favoritesItem.parentMessageResultPosition) {
                isWatermarkOn
            } else {
                generationFile.isWatermarkOn
            }
            generationFile.copy(isWatermarkOn = watermark)
        }
        val gResult: MessageItem.GenerationResult = favoritesItem.result.copy(generationFiles = generationFiles)
        favRepository.updateFavorite(
            favorite = favoritesItem.copy(result = gResult),
        )
    }

    override suspend operator fun invoke(
        favoriteId: Long,
        isWatermarkOn: Boolean,
    ) = withContext(dispatchersProvider.io) {
        // An unknown favorite id makes the whole call a no-op, so neither record changes.
        val favoritesItem: MessageItemFavorite = favRepository.getFavoriteById(favoriteId) ?: return@withContext

        updateFavoriteMessage(favoritesItem, isWatermarkOn)
        updateOriginalMessage(favoritesItem, isWatermarkOn)
    }
}
