/*
 * Sends invalid-parameter statuses from a reused request to the same view model handler the
 * generate click uses.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

class OnReceiveReuseNotValidRef(private val receiver: ChatPanelViewModel): (ChatPanelViewModel.InferParamsStatus.NotValid) -> Unit {
    override fun invoke(status: ChatPanelViewModel.InferParamsStatus.NotValid) {
        receiver.processingNotValidParamsStatus(status = status)
    }
}
