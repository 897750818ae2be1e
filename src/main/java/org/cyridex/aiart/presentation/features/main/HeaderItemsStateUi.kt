/*
 * Gives the header items one of three states: Default, Error, or Ready, which carries the list of
 * items to show.
 */
package org.cyridex.aiart.presentation.features.main

internal sealed interface HeaderItemsStateUi {
    data object Default : HeaderItemsStateUi
    data object Error : HeaderItemsStateUi

    data class Ready(
        val headerItems: List<HeaderItemUi>,
    ) : HeaderItemsStateUi
}
