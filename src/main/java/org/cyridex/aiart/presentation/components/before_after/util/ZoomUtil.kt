/*
 * Copies a ZoomState's zoom, pan and rotation into a graphics layer, so one uniform scale, one
 * translation and one rotation apply to the drawn content.
 */
package org.cyridex.aiart.presentation.components.before_after.util

import androidx.compose.ui.graphics.GraphicsLayerScope
import org.cyridex.aiart.presentation.components.before_after.ZoomState

internal fun GraphicsLayerScope.update(zoomState: ZoomState) {
    val zoom = zoomState.zoom
    scaleX = zoom
    scaleY = zoom
    val pan = zoomState.pan
    translationX = pan.x
    translationY = pan.y
    rotationZ = zoomState.rotation
}
