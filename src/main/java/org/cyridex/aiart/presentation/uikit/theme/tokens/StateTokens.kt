/*
 * Alpha fractions from 0 to 1 for interaction state layers. Pressed, at 0.4, is far stronger than
 * hover at 0.08, focus at 0.12 or drag at 0.16.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

object StateTokens {
    const val HoverStateLayerOpacity = 0.08f
    const val FocusStateLayerOpacity = 0.12f
    const val PressedStateLayerOpacity = 0.4f
    const val DraggedStateLayerOpacity = 0.16f
}
