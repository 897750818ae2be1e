/*
 * Saves a generated chat message as a favorite on the IO dispatcher. It loads the message's
 * generation result, then the request that result points to, and copies the image files they
 * reference into favorites storage through the image repository. It then inserts a
 * MessageItemFavorite holding the copied request and result.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class AddMessageItemToFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val messageRepository: IMessageRepository,
    private val favRepository: IMessageFavoritesRepository,
    private val imageRepository: IImageRepository,
) : IAddMessageItemToFavoritesUseCase {

    override suspend fun invoke(
        messageId: Long,
        position: Int,
    ) = withContext(dispatchersProvider.io) {
        // getOrNull turns a failed or empty lookup into null, so a missing result or request ends
        // the call without inserting anything.
        val messageResult = messageRepository.getMessageGenerationResult(messageId).getOrNull()
            ?: return@withContext
        val messageRequest = messageRepository.getMessageGenerationRequest(messageResult.messageRequestId).getOrNull()
            ?: return@withContext

        // The favorite stores the paths returned by the favorites-storage copy instead of the
        // message's own paths.
        val (copiedRequest, copiedResult) = copyReferenceData(messageRequest, messageResult)

        val favItem = MessageItemFavorite(
            parentMessageId = messageId,
            request = copiedRequest,
            result = copiedResult,
            parentMessageResultPosition = position,
            isMarkForRemove = false,
        )

        favRepository.insertFavorite(favItem)
    }

    private suspend fun copyReferenceData(
        mesRequest: MessageItem.GenerationRequest,
        mesResult: MessageItem.GenerationResult,
    ): Pair<MessageItem.GenerationRequest, MessageItem.GenerationResult> {

        // runCatching makes a thrown copy error yield null, the same as a null input path; each
        // caller decides whether to fall back to the original.
        suspend fun copyImageFileToFavoritesStorage(inputPatch: String?): String? {
            return runCatching {
                if (inputPatch != null) imageRepository.copyImageFileToFavoritesStorage(inputPatch) else null
            }.getOrNull()
        }

        // A failed init-image copy leaves the request with no init image, not its original path.
        val copiedInitImagePath = copyImageFileToFavoritesStorage(mesRequest.imageInitPath)
        val copiedInitOptions = mesRequest.imageOptions?.let { options ->
            val inputMaskPath = copyImageFileToFavoritesStorage(options.inputMaskPath)
            val imageWithMaskPath = copyImageFileToFavoritesStorage(options.imageWithMaskPath)
            // Mask options are kept only when both mask files copy; if either fails, the whole
            // imageOptions becomes null.
            if (inputMaskPath != null && imageWithMaskPath != null) {
                options.copy(
                    inputMaskPath = inputMaskPath,
                    imageWithMaskPath = imageWithMaskPath,
                )
            } else {
                null
            }
        }

        val copiedResult = mesResult.generationFiles.map { mesRes ->
            val filePath = if (mesRes.isFake) {
                mesRes.filePath
            } else {
                copyImageFileToFavoritesStorage(mesRes.filePath) ?: mesRes.filePath
            }
            // The upscaled path has no fallback, so a missing or failed copy stores null.
            val filePathUpScaled = copyImageFileToFavoritesStorage(mesRes.filePathUpScaled)
            mesRes.copy(
                filePath = filePath,
                filePathUpScaled = filePathUpScaled,
            )
        }.let { mesRes -> mesResult.copy(generationFiles = mesRes) }

        val copiedRequest = mesRequest.copy(
            imageInitPath = copiedInitImagePath,
            imageOptions = copiedInitOptions,
        )

        return copiedRequest to copiedResult
    }
}
