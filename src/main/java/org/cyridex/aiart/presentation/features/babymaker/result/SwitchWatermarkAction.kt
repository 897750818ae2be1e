/*
 * Zero-argument callback forwarding watermark toggles to the view model's onSwitchWatermark
 * handler.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class SwitchWatermarkAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSwitchWatermark()
    }
}
