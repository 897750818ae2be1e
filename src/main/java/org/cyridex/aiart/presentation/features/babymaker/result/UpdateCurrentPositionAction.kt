/*
 * Int callback that passes the given position unchanged to the view model's
 * onUpdateCurrentPosition.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class UpdateCurrentPositionAction(
    private val viewModel: BabyMakerResultViewModel,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.onUpdateCurrentPosition(position)
    }
}
