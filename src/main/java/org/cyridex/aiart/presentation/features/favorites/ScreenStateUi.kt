/*
 * Screen state: Default before any data, then Favorites.
 */
package org.cyridex.aiart.presentation.features.favorites

sealed class ScreenStateUi {

    data object Default : ScreenStateUi()
    data class Favorites(val items: List<FavoriteItemUi>) : ScreenStateUi()
}
