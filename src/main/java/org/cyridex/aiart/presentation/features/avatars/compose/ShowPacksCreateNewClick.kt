/*
 * Zero-argument wrapper that forwards each invocation to the supplied create-new handler.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

internal class ShowPacksCreateNewClick(
    private val onBtnCreateNewClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBtnCreateNewClicked()
    }
}
