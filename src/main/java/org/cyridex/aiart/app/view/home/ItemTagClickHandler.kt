/*
 * Forwards a clicked tag item's position to HomeViewModel.
 */
package org.cyridex.aiart.app.view.home

class ItemTagClickHandler(private val viewModel: HomeViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) = viewModel.onItemTagClicked(position)
}
