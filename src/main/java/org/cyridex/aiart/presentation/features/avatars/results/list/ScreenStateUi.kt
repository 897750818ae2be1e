/*
 * Two-state model of the results grid, emitted by the view model's screenStateUi and matched case
 * by case in AvatarsResultsScreen.
 */
package org.cyridex.aiart.presentation.features.avatars.results.list

import org.cyridex.aiart.presentation.features.avatars.results.AvatarUi

/**
 * Default until a pack request with a full pack arrives; PackState holds the grid items in order.
 */
sealed interface ScreenStateUi {
    data object Default : ScreenStateUi
    data class PackState(val items: List<AvatarUi>) : ScreenStateUi
}
