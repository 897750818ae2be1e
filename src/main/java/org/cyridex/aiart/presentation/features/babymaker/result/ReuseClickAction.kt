/*
 * Zero-argument callback forwarding reuse button clicks to the view model's onBtnReuseClicked.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class ReuseClickAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBtnReuseClicked()
    }
}
