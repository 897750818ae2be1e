/*
 * Zero-argument callback that also calls onBackPressed, behaving the same as BackPressedAction.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class NavigateBackAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
