/*
 * Forwards a clicked style string to the view model's style-click handler.
 */
package org.cyridex.aiart.app.view.generate

internal class StyleClickListener(private val viewModel: GenerateViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onItemStyleClicked(p1)
    }
}
