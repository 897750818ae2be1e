/*
 * Holds the packs to show with a visibility flag; default() gives an empty, hidden list.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.runtime.Stable

@Stable
data class PacksUi(
    val items: List<PackUi>,
    val isVisible: Boolean,
) {
    companion object {
        fun default(): PacksUi {
            return PacksUi(
                items = emptyList(),
                isVisible = false,
            )
        }
    }
}
