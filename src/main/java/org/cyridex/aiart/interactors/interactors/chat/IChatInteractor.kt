/*
 * Gives read and update access to chat messages through a flow of the whole message list, a
 * per-message flow of its generation result, and nullable suspend lookups by message id. The
 * update calls are not suspending.
 */
package org.cyridex.aiart.interactors.interactors.chat

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.chat.MessageItem

interface IChatInteractor {

    fun getMessagesUpdate(): Flow<List<MessageItem>>
    fun getMessageGenerationResultFlow(messageId: Long): Flow<MessageItem.GenerationResult?>

    suspend fun getMessageGenerationRequest(messageId: Long): MessageItem.GenerationRequest?
    suspend fun getMessageGenerationResult(messageId: Long): MessageItem.GenerationResult?
    suspend fun getMessageErrorWithAction(messageId: Long): MessageItem.ErrorWithAction?

    fun updateMessageGenerationResult(
        messageId: Long,
        fileId: String,
    )

    /**
     * This marks whether a result file's upscaled version is selected, whereas the call below
     * stores the upscaled file path.
     */
    fun updateMessageResultFileUpScaleSelected(
        messageId: Long,
        fileId: String,
        isUpScaledSelected: Boolean,
    )

    fun updateMessageResultFileUpScale(
        messageId: Long,
        fileId: String,
        filePathUpScaled: String,
    )
}
