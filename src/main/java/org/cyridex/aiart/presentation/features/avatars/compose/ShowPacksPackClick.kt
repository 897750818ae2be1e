/*
 * Binds one pack to a click handler as a zero-argument callback; each invocation passes that same
 * captured pack to the handler.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.features.avatars.PackUi

internal class ShowPacksPackClick(
    private val onPackItemClicked: (PackUi) -> Unit,
    private val pack: PackUi,
) : () -> Unit {
    override fun invoke() {
        onPackItemClicked(pack)
    }
}
