/*
 * Zero-argument callback forwarding locked-watermark button clicks to the view model's
 * onBtnWatermarkLockedClicked.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class WatermarkLockedClickAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBtnWatermarkLockedClicked()
    }
}
