/*
 * Applies an insert-prompt action to the view model. It sets the text and tag from the prompt,
 * selects its style (both marked as from the gallery), clears the input image, rechecks UI
 * availability and then resets the sub-action.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IMainTabActionInteractor

internal class InsertPromptCollector(
    private val viewModel: GenerateViewModel,
) : FlowCollector<IMainTabActionInteractor.SubAction.InsertPrompt> {
    override suspend fun emit(value: IMainTabActionInteractor.SubAction.InsertPrompt) {
        viewModel.textChange(value.prompt, isFromGallery = true)
        viewModel.tagChanged(value.prompt)
        viewModel.selectStyle(value.styleId, isFromGallery = true)
        viewModel.unselectInputImage()
        viewModel.checkUiAvailable()
        viewModel.mainTabActionInteractor.resetSubAction()
    }
}
