/*
 * Forwards a clicked style item's position to HomeViewModel.
 */
package org.cyridex.aiart.app.view.home

class ItemStyleClickHandler(private val viewModel: HomeViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) = viewModel.onItemStyleClicked(position)
}
