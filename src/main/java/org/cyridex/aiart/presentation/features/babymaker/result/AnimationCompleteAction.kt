/*
 * Callable that forwards a finished animation to the view model's onAnimationComplete handler.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private class AnimationCompleteAction(
    private val viewModel: BabyMakerResultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAnimationComplete()
    }
}
