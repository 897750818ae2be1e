/*
 * Handles an upscale tap for one file at a given position. If an upscaled file already exists, the
 * tap only toggles whether it is selected. Otherwise the current upscale availability decides
 * between running the action directly and showing a rewarded ad first.
 */
package org.cyridex.aiart.presentation.features.generation_result

import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.presentation.common_ads.IAdsRewardedViewModel

internal class OnBtnUpscaleClicked(
    private val file: GenerationFile,
    private val viewModel: GenerationResultViewModel,
    private val curPosition: Int,
) {
    suspend operator fun invoke() {

        if (file.filePathUpScaled != null) {
            viewModel.updateUpScaleInMessageItemUseCase(
                messageItemId = viewModel.args.messageId,
                position = curPosition,
                isUpScaledSelected = !file.isUpScaledSelected,
            )
        } else {
            // AvailableByPrem and AvailableWithoutAds both run the upscale action straight away.
            if (viewModel.availableUpscaleState.value == IUpScaleInteractor.Availability.AvailableByPrem) {
                viewModel.doRunActionAfterReworded(action = IAdsRewardedViewModel.Action.UPSCALE)
            } else {
                when (viewModel.availableUpscaleState.value) {
                    IUpScaleInteractor.Availability.AvailableWithoutAds -> {
                        viewModel.doRunActionAfterReworded(action = IAdsRewardedViewModel.Action.UPSCALE)
                    }
                    else -> {
                        // Any other availability shows a rewarded ad for the upscale action.
                        viewModel.adsRewardedViewModel
                            .onShowRewarded(action = IAdsRewardedViewModel.Action.UPSCALE)
                    }
                }
            }
        }
    }
}
