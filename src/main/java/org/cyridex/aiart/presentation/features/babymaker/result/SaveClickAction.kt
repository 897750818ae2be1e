/*
 * Zero-argument callback forwarding save button clicks to the view model's onBtnSaveClicked.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class SaveClickAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBtnSaveClicked()
    }
}
