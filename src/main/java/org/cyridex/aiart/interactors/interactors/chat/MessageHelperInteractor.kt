/*
 * Keeps chat messages in the message repository in step with an image generation flow: it inserts
 * text, error and request messages, and later rewrites those rows in place as their state changes.
 * A generation starts with insertGenerationRequestMessage, which stores a request row and then a
 * progress row that points back to the request's id. The progress row is later turned into a
 * result, text or error row through the private updateMessage helper, which keeps the row's id and
 * creation date. Result files are then changed one at a time by id, for an in-progress flag,
 * upscale data or replacement. Every write builds a new copy of the message and its content, then
 * passes it to updateMessage on the repository.
 */
package org.cyridex.aiart.interactors.interactors.chat

import org.cyridex.aiart.interactors.interactors.chat.IMessageHelperInteractor.LastStateMessageResult
import java.util.Calendar
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageType
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.resources.TextRichRes
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.repositories.api.IFakeImagesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository

/**
 * Works only through the two repositories; fakeImagesRepository is used only to fill extra blurred
 * files into a generation result.
 */
class MessageHelperInteractor(
    private val fakeImagesRepository: IFakeImagesRepository,
    private val messageRepository: IMessageRepository,
) : IMessageHelperInteractor {

    /**
     * Returns null if the message is missing, is not a generation result, or has no file with this
     * id, so callers can end early with a single null check.
     */
    override suspend fun getLastStateMessageResult(messageId: Long, fileId: String): LastStateMessageResult? {
        val lastMessage = messageRepository.messageById(messageId) ?: return null
        val messageData = lastMessage.dataContent as? MessageItem.GenerationResult ?: return null
        val lastStateFile = messageData.generationFiles.firstOrNull { it.id == fileId } ?: return null
        return LastStateMessageResult(lastMessage, messageData, lastStateFile)
    }

    override suspend fun updateMessageResultFile(
        message: MessageItem,
        messageData: MessageItem.GenerationResult,
        oldFile: MessageItem.GenerationResult.GenerationFile,
        newFile: MessageItem.GenerationResult.GenerationFile?,
    ) {
        // Replaces each file whose id matches; all other files keep their position. A null newFile
        // means only clear the in-progress flag on the old file. The message type and dateUpdate
        // are left as they were.
        val generationFiles = messageData.generationFiles.map {
            if (it.id == oldFile.id) {
                newFile ?: oldFile.copy(inProgress = false)
            } else {
                it
            }
        }

        messageRepository.updateMessage(
            message.copy(dataContent = messageData.copy(generationFiles = generationFiles)),
        )
    }

    /**
     * Makes no writes and returns null when the message, its result content, or the linked request
     * cannot be loaded. The request is looked up before anything is written, so a failed lookup
     * leaves the stored message unchanged.
     */
    override suspend fun updateMessageResultToProgressAndReturnRequest(
        messageId: Long,
        fileId: String,
    ): MessageItem.GenerationRequest? {
        val lastMessage = messageRepository.messageById(messageId) ?: return null
        val messageData = lastMessage.dataContent as? MessageItem.GenerationResult ?: return null
        val requestMessageItem = messageRepository
            .getMessageGenerationRequest(messageId = messageData.messageRequestId)
            .getOrNull() ?: return null

        // Example: with files "a" and "b" and fileId "b", only "b" gets inProgress = true. The
        // whole message is also switched to GENERATION_RESULT_IN_PROGRESS.
        val generationFiles = messageData.generationFiles.map {
            if (it.id == fileId) {
                it.copy(inProgress = true)
            } else {
                it
            }
        }

        messageRepository.updateMessage(
            lastMessage.copy(
                messageType = MessageType.GENERATION_RESULT_IN_PROGRESS,
                dataContent = messageData.copy(generationFiles = generationFiles),
            ),
        )

        return requestMessageItem
    }

    override suspend fun insertTextMessage(text: String, timestamp: Calendar): Long {
        return insertMessage(MessageType.TEXT, MessageItem.Text(text), timestamp)
    }

    override suspend fun insertTextRichMessage(textRich: TextRichRes, timestamp: Calendar): Long {
        return insertMessage(MessageType.TEXT_RICH, textRich.toMessageData(), timestamp)
    }

    override suspend fun insertErrorMessage(text: String, timestamp: Calendar): Long {
        return insertMessage(MessageType.ERROR, MessageItem.Error(text), timestamp)
    }

    /**
     * If the request message or its date is missing, nothing is inserted and the given messageId
     * is returned in place of a new id.
     */
    override suspend fun insertErrorMessageAfterResultRequest(text: String, messageId: Long): Long {
        val requestMessage = messageRepository.messageById(messageId) ?: return messageId
        val requestDate = requestMessage.date ?: return messageId

        // The error is dated 10 ms after the request's creation date, not at the current time.
        // Example: a request at 1000 ms gives an error at 1010 ms.
        val errorMessageTimestamp = appendMessageOffset(requestDate)
        return insertErrorMessage(text, errorMessageTimestamp)
    }

    override suspend fun insertGenerationRequestMessage(
        options: GenerationOptions,
        timestamp: Calendar,
    ): List<Long> {
        // The request must be inserted first because the progress row stores the id the repository
        // returns for it.
        val requestMessageItem = buildMessageItem(
            messageType = MessageType.GENERATION_REQUEST,
            dataContent = MessageItem.GenerationRequest(
                positivePrompt = options.positivePrompt,
                negativePrompt = options.negativePrompt,
                positiveTagPackId = options.positiveTagPackId?.value,
                negativeTagPackId = options.negativeTagPackId?.value,
                isRisky = options.isRisky,
                styleId = options.styleId.value,
                aspectRatio = options.aspectRatio,
                cfgScale = options.cfgScale?.value,
                steps = options.steps?.value,
                imageInitPath = (options.inputImage as? ImageSource.Local)?.localPath,
                imageOptions = options.imageMaskOptions?.let {
                    // Built only when mask options are present; otherwise imageOptions stays null.
                    // imageInitPath is set only for a local input image, and any other source
                    // gives null.
                    MessageItem.GenerationRequest.ImageOptions(
                        inputMaskPath = it.imageMask.localPath,
                        imageWithMaskPath = it.imageWithMask.localPath,
                        shapes = it.shapes,
                    )
                },
                strength = options.strength,
            ),
            date = timestamp,
        )
        val requestId = messageRepository.insertMessage(requestMessageItem)

        // The type is decided only by whether an input image exists, whatever kind of source it
        // is.
        val generationType = if (options.inputImage == null) {
            MessageItem.GenerationProgress.GenerationType.TEXT_2_IMAGE
        } else {
            MessageItem.GenerationProgress.GenerationType.IMAGE_2_IMAGE
        }
        val resolution = if (options.styleId.isSdxl1) {
            MessageItem.GenerationProgress.Params.LONG
        } else {
            MessageItem.GenerationProgress.Params.SHORT
        }

        // The progress message counts real and fake results together. Example: 2 real + 2 fake
        // gives numberOfResults = 4. Its date is 10 ms after the request's.
        val progressMessageItem = buildMessageItem(
            messageType = MessageType.GENERATION_PROGRESS,
            dataContent = MessageItem.GenerationProgress(
                messageRequestId = requestId,
                params = resolution,
                numberOfResults = options.numberOfResults.let { it.realResults + it.fakeResults  },
                generationType = generationType,
            ),
            date = appendMessageOffset(timestamp),
        )
        val progressId = messageRepository.insertMessage(progressMessageItem)

        // The order is fixed: index 0 is the request id and index 1 is the progress id.
        return listOf(requestId, progressId)
    }

    /**
     * Stores the upscaled path and selects it at once. The message keeps its current type, and
     * only dateUpdate and the content change. A missing message or file makes this a silent no-op.
     */
    override suspend fun updateMessageResultFileUpScale(messageId: Long, fileId: String, filePathUpScaled: String, timestamp: Calendar) {
        val lastStateResult = getLastStateMessageResult(messageId, fileId) ?: return

        val messageData = lastStateResult.messageData.copy(
            generationFiles = lastStateResult.messageData.generationFiles.map {
                if (it.id == lastStateResult.oldFile.id) {
                    lastStateResult.oldFile.copy(filePathUpScaled = filePathUpScaled, isUpScaledSelected = true)
                } else {
                    it
                }
            },
        )

        updateMessage(
            messageId = messageId,
            timestamp = timestamp,
            messageType = lastStateResult.message.messageType,
            dataContent = messageData,
        )
    }

    /**
     * Only switches which version is selected; filePathUpScaled is left as it is, so selecting
     * true before a path was ever stored gives a file with a null upscaled path.
     */
    override suspend fun updateMessageResultFileUpScale(messageId: Long, fileId: String, isUpScaledSelected: Boolean, timestamp: Calendar) {
        val lastStateResult = getLastStateMessageResult(messageId, fileId) ?: return

        val messageData = lastStateResult.messageData.copy(
            generationFiles = lastStateResult.messageData.generationFiles.map {
                if (it.id == lastStateResult.oldFile.id) {
                    lastStateResult.oldFile.copy(isUpScaledSelected = isUpScaledSelected)
                } else {
                    it
                }
            },
        )

        updateMessage(
            messageId = messageId,
            timestamp = timestamp,
            messageType = lastStateResult.message.messageType,
            dataContent = messageData,
        )
    }

    /**
     * Acts on a message whose content is GenerationProgress, not GenerationRequest. It sets
     * recordId without touching the type or dateUpdate, and returns quietly for any other content.
     */
    override suspend fun updateGenerationRequestMessageWthRecordId(updateMessageId: Long, recordId: String) {
        val messageItem = messageRepository.messageById(updateMessageId) ?: return
        val generationProgress = messageItem.dataContent as? MessageItem.GenerationProgress ?: return

        messageRepository.updateMessage(
            messageItem.copy(
                dataContent = generationProgress.copy(
                    recordId = recordId,
                ),
            ),
        )
    }

    override suspend fun updateMessageToText(updateMessageId: Long, text: String, timestamp: Calendar): Long {
        return updateMessage(updateMessageId, MessageType.TEXT, MessageItem.Text(text), timestamp)
    }

    override suspend fun updateMessageToError(updateMessageId: Long, text: String, timestamp: Calendar): Long {
        return updateMessage(updateMessageId, MessageType.ERROR, MessageItem.Error(text), timestamp)
    }

    override suspend fun updateMessageToErrorWithAction(
        updateMessageId: Long,
        messageRequestId: Long,
        text: String,
        timestamp: Calendar,
    ): Long {
        return updateMessage(
            messageId = updateMessageId,
            messageType = MessageType.ERROR_WITH_ACTION,
            dataContent = MessageItem.ErrorWithAction(
                messageRequestId = messageRequestId,
                text = text,
            ),
            timestamp = timestamp,
        )
    }

    /**
     * Turns the progress row into the final result row. The row id stays the same, so the caller's
     * updateMessageId is returned.
     */
    override suspend fun updateMessageToGenerationResult(
        messageRequestId: Long,
        updateMessageId: Long,
        generationFiles: List<GenerationFile>,
        fakeCount: Int,
        timestamp: Calendar,
    ): Long {
        val fakeImages = fakeImagesRepository.getFakeImages(count = fakeCount)

        // Fake files get ids and names "0", "1", … from their index, always have isBlur and isFake
        // set to true, and have no upscaled version.
        val fakeMessageDataFiles = fakeImages.mapIndexed { index, fakeImage ->
            fakeImage as ImageSource.Local

            MessageItem.GenerationResult.GenerationFile(
                id = index.toString(),
                name = index.toString(),
                isBlur = true,
                filePath = fakeImage.localPath,
                filePathUpScaled = null,
                isUpScaledSelected = false,
                isFake = true,
            )
        }

        val messageDataFiles = generationFiles.map { it.toMessageData() }

        return updateMessage(
            messageId = updateMessageId,
            timestamp = timestamp,
            messageType = MessageType.GENERATION_RESULT,
            dataContent = MessageItem.GenerationResult(
                messageRequestId = messageRequestId,
                generationFiles = buildList {
                    // Real files come first, then the fakes. Example: 1 real file and fakeCount 2
                    // gives [real, "0", "1"].
                    addAll(messageDataFiles)
                    addAll(fakeMessageDataFiles)
                },
            ),
        )
    }

    // utils ---------------------------------------------------------------------------------------

    private fun GenerationFile.toMessageData(): MessageItem.GenerationResult.GenerationFile {
        // Copies the wrapped id's value and the display fields one to one. isFake is not passed
        // here.
        return MessageItem.GenerationResult.GenerationFile(
            id = id.value,
            name = name,
            isBlur = isBlur,
            filePath = filePath,
            filePathUpScaled = filePathUpScaled,
            isUpScaledSelected = isUpScaledSelected,
        )
    }

    private fun TextRichRes.toMessageData(): MessageItem.TextRich {
        return MessageItem.TextRich(
            text = text,
            spans = spans.map { MessageItem.TextRich.Span(it.color, it.start, it.end) },
        )
    }

    /**
     * Returns a new Calendar instead of changing the argument, so the caller's timestamp stays
     * unchanged. Only the millisecond value is carried over.
     */
    private fun appendMessageOffset(timestamp: Calendar): Calendar {
        return Calendar.getInstance().apply {
            timeInMillis = timestamp.timeInMillis + OFFSET_TIMESTAMP_FOR_MESSAGE_MS
        }
    }

    /**
     * Every message created here is marked as read.
     */
    private fun buildMessageItem(
        messageType: MessageType,
        dataContent: MessageItem.IPolymorphicContent,
        date: Calendar,
    ): MessageItem {
        // The dateUpdate and date fields both start with the same value. Later updates change only
        // dateUpdate, so date keeps the time the message was created.
        return MessageItem(
            isRead = true,
            messageType = messageType,
            dataContent = dataContent,
            dateUpdate = date,
            date = date,
        )
    }

    private suspend fun insertMessage(
        messageType: MessageType,
        dataContent: MessageItem.IPolymorphicContent,
        timestamp: Calendar,
    ): Long {
        return messageRepository.insertMessage(buildMessageItem(messageType, dataContent, timestamp))
    }

    private suspend fun insertMessages(messages: List<MessageItem>): List<Long> {
        return messageRepository.insertMessagesList(messages)
    }

    /**
     * Keeps the stored id and creation date and replaces the type, content and dateUpdate. If no
     * message has this id, nothing is written, yet messageId is still returned, so the return
     * value does not show whether the write happened.
     */
    private suspend fun updateMessage(
        messageId: Long,
        messageType: MessageType,
        dataContent: MessageItem.IPolymorphicContent,
        timestamp: Calendar,
    ): Long {
        messageRepository
            .messageById(messageId)
            ?.copy(
                messageType = messageType,
                dateUpdate = timestamp,
                dataContent = dataContent,
            )
            ?.also { updatedMessage ->
                messageRepository.updateMessage(updatedMessage)
            }

        return messageId
    }

    companion object {
        /**
         * The offset in milliseconds that puts a dependent message (a progress row or an error)
         * just after the message it follows.
         */
        private const val OFFSET_TIMESTAMP_FOR_MESSAGE_MS = 10
    }
}
