/*
 * Wraps a handler and one pack into a no-argument callback; every call forwards the stored pack to
 * the handler.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.features.avatars.PackUi

internal class ShowPacksPackClickAlt(
    private val onPackItemClicked: (PackUi) -> Unit,
    private val pack: PackUi,
) : () -> Unit {
    override fun invoke() {
        onPackItemClicked(pack)
    }
}
