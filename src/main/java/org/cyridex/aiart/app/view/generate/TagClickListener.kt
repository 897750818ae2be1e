/*
 * Forwards a clicked tag's integer to the view model's tag-click handler.
 */
package org.cyridex.aiart.app.view.generate

internal class TagClickListener(private val viewModel: GenerateViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        viewModel.onItemTagClicked(p1)
    }
}
