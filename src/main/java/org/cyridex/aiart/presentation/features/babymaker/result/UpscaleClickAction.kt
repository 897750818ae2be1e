/*
 * Zero-argument callback forwarding upscale button clicks to the view model's onBtnUpscaleClicked.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class UpscaleClickAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBtnUpscaleClicked()
    }
}
