/*
 * Screen phases for the result view; the view model starts in Loading and moves to Success.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.result

sealed class ScreenStateUi {
    data object Default : ScreenStateUi()
    data object Loading : ScreenStateUi()
    data object Success : ScreenStateUi()
    data object Error : ScreenStateUi()
}
