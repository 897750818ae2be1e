/*
 * Pushes the latest watermark and upscale availability into the view model, with screenUiState
 * serving as the current position for the buttons.
 */
package org.cyridex.aiart.presentation.features.generation_result

import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.IWatermarkInteractor
import org.cyridex.aiart.models.chat.MessageItem

internal class CollectWatermarkAndUpscaleState(
    private val viewModel: GenerationResultViewModel,
) {
    operator fun invoke(
        stateWatermark: IWatermarkInteractor.Availability,
        stateUpscale: IUpScaleInteractor.Availability,
        results: List<MessageItem.GenerationResult.GenerationFile>,
        screenUiState: Int,
    ) {

        // update watermark and upscale buttons, then the result previews
        viewModel.updateWatermarkAndUpscaleButton(
            watermarkAvailability = stateWatermark,
            upscaleAvailability = stateUpscale,
            curPosition = screenUiState,
        )

        // Only the watermark availability goes along with the results; the upscale state is used
        // for the buttons alone.
        viewModel.updateResults(results, stateWatermark)
    }
}
