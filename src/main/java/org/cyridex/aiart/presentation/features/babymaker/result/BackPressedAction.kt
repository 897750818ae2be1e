/*
 * Zero-argument callback forwarding back presses to the view model's onBackPressed handler.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class BackPressedAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
