/*
 * Forwards invalid-parameter statuses from a generate click to the view model's shared handling
 * for invalid parameters.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

class OnBtnGenerateClickedNotValidRef(private val receiver: ChatPanelViewModel): (ChatPanelViewModel.InferParamsStatus.NotValid) -> Unit {
    override fun invoke(status: ChatPanelViewModel.InferParamsStatus.NotValid) {
        receiver.processingNotValidParamsStatus(status = status)
    }
}
