/*
 * Sets the watermark flag on one generated file, chosen by message id and file position, in both
 * the stored chat message and its favorite copy. invoke runs the two updates one after the other
 * on the IO dispatcher. Each update loads its record, rebuilds the file list so that only the file
 * at that position changes, and writes the whole record back. A missing record, or a message whose
 * content is not a generation result, skips that update without an error.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class UpdateWatermarkInMessageItemUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
) : IUpdateWatermarkInMessageItemUseCase {

    override suspend operator fun invoke(messageId: Long, position: Int, isWatermarkOn: Boolean) {
        withContext(dispatchersProvider.io) {
            updateOriginalMessage(messageId, position, isWatermarkOn)
            updateFavoriteMessage(messageId, position, isWatermarkOn)
        }
    }

    private suspend fun updateOriginalMessage(messageId: Long, position: Int, isWatermarkOn: Boolean) {
        // A missing message or non-generation content returns early here, and the favorite update
        // still runs afterwards.
        val message = messageRepository.messageById(messageId) ?: return

        val result = message.dataContent as? MessageItem.GenerationResult ?: return

        // Files are matched by index, so a position outside the list changes no file but still
        // writes the message back; for example, position 3 with two files.
        val updatedGenerationFiles = result.generationFiles.mapIndexed { index, generationFile ->
            if (index == position) {
                generationFile.copy(isWatermarkOn = isWatermarkOn)
            } else {
                generationFile
            }
        }

        val updatedResultContent = result.copy(generationFiles = updatedGenerationFiles)
        val updatedMessage = message.copy(dataContent = updatedResultContent)

        messageRepository.updateMessage(updatedMessage)
    }

    private suspend fun updateFavoriteMessage(messageId: Long, position: Int, isWatermarkOn: Boolean) {
        // The favorite is looked up by both message id and position, and the same position then
        // picks the file inside its result list.
        val message = favRepository.getFavoriteByIds(messageId, position)
            ?: return

        val updatedGenerationFiles = message.result.generationFiles.mapIndexed { index, generationFile ->
            if (index == position) {
                generationFile.copy(isWatermarkOn = isWatermarkOn)
            } else {
                generationFile
            }
        }

        val updatedResultContent = message.result.copy(generationFiles = updatedGenerationFiles)
        val updatedMessage = message.copy(result = updatedResultContent)

        favRepository.updateFavorite(updatedMessage)
    }

}
