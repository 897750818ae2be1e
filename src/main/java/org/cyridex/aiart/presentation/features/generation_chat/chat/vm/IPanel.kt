/*
 * Receives a past generation request message for reuse, with a variant that also triggers
 * generation.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import org.cyridex.aiart.models.chat.MessageItem

interface IPanel {
    fun onReceiveMessageRequestForReuse(request: MessageItem.GenerationRequest)
    fun onReceiveMessageRequestForReuseAndDoGeneration(request: MessageItem.GenerationRequest)
}
