/*
 * Zero-argument callback forwarding share button clicks to the view model's onBtnShareClicked.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class ShareClickAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBtnShareClicked()
    }
}
