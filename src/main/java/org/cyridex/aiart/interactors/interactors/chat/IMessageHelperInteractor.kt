/*
 * Writes and rewrites chat messages for the generation flow. Inserts return the new message id,
 * and most updates return a Long. Inserts and updates mostly take a Calendar timestamp.
 * Result-file edits follow a read-then-write pair: getLastStateMessageResult gathers the message,
 * its result data and the matching file, and updateMessageResultFile takes those same pieces plus
 * a replacement.
 */
package org.cyridex.aiart.interactors.interactors.chat

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.resources.TextRichRes
import java.util.Calendar

interface IMessageHelperInteractor {

    /**
     * This returns a list of ids, unlike the single-id text and error inserts.
     */
    suspend fun insertGenerationRequestMessage(
        options: GenerationOptions,
        timestamp: Calendar,
    ): List<Long>
    /**
     * This attaches a recordId to a request message that was already inserted.
     */
    suspend fun updateGenerationRequestMessageWthRecordId(
        updateMessageId: Long,
        recordId: String,
    )

    suspend fun insertTextMessage(
        text: String,
        timestamp: Calendar,
    ): Long

    suspend fun insertTextRichMessage(
        textRich: TextRichRes,
        timestamp: Calendar,
    ): Long
    /**
     * This is keyed by an existing messageId instead of a timestamp, unlike insertErrorMessage
     * below.
     */
    suspend fun insertErrorMessageAfterResultRequest(
        text: String,
        messageId: Long,
    ): Long
    suspend fun insertErrorMessage(
        text: String,
        timestamp: Calendar,
    ): Long

    /**
     * The result bundles the three values that updateMessageResultFile expects. It is nullable
     * when no state is found.
     */
    suspend fun getLastStateMessageResult(
        messageId: Long,
        fileId: String,
    ): LastStateMessageResult?

    suspend fun updateMessageToError(
        updateMessageId: Long,
        text: String,
        timestamp: Calendar,
    ): Long
    suspend fun updateMessageToErrorWithAction(
        updateMessageId: Long,
        messageRequestId: Long,
        text: String,
        timestamp: Calendar,
    ): Long
    suspend fun updateMessageToText(
        updateMessageId: Long,
        text: String,
        timestamp: Calendar,
    ): Long

    suspend fun updateMessageToGenerationResult(
        messageRequestId: Long,
        updateMessageId: Long,
        generationFiles: List<GenerationFile>,
        fakeCount: Int,
        timestamp: Calendar,
    ): Long

    /**
     * This changes a result file back to progress and hands back the originating request, which
     * may be null.
     */
    suspend fun updateMessageResultToProgressAndReturnRequest(
        messageId: Long,
        fileId: String,
    ): MessageItem.GenerationRequest?

    suspend fun updateMessageResultFileUpScale(
        messageId: Long,
        fileId: String,
        filePathUpScaled: String,
        timestamp: Calendar,
    )
    /**
     * This overload is told apart from the path-taking one above by its Boolean isUpScaledSelected
     * parameter.
     */
    suspend fun updateMessageResultFileUpScale(
        messageId: Long,
        fileId: String,
        isUpScaledSelected: Boolean,
        timestamp: Calendar,
    )

    /**
     * newFile is nullable while oldFile is not.
     */
    suspend fun updateMessageResultFile(
        message: MessageItem,
        messageData: MessageItem.GenerationResult,
        oldFile: MessageItem.GenerationResult.GenerationFile,
        newFile: MessageItem.GenerationResult.GenerationFile?,
    )

    data class LastStateMessageResult(
        val message: MessageItem,
        val messageData: MessageItem.GenerationResult,
        val oldFile: MessageItem.GenerationResult.GenerationFile,
    )
}
