/*
 * Four payload-free states, so a screen branches only on which one is current.
 */
package org.cyridex.aiart.presentation.features.favorites.results

sealed class ScreenStateUi {
    data object Default : ScreenStateUi()
    data object Loading : ScreenStateUi()
    data object Success : ScreenStateUi()
    data object Error : ScreenStateUi()
}
