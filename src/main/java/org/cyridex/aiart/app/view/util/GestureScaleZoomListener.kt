/*
 * Turns pinch gestures into a running zoom level kept between 1 and maxZoom, and publishes each
 * new level through a state flow.
 */
package org.cyridex.aiart.app.view.util

import android.view.ScaleGestureDetector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.max
import kotlin.math.min

class GestureScaleZoomListener(private val maxZoom: Float = 2f) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var scale = 0f

    private val scaleFactorMutableFlow = MutableStateFlow(0f)
    val scaleFactorFlow = scaleFactorMutableFlow as Flow<Float>

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Multiplies by this gesture step's factor, then clamps: 1.5 with factor 2 gives 3, which
        // is cut to maxZoom 2.
        scale = max(1f, min(scale * detector.scaleFactor, maxZoom))
        scaleFactorMutableFlow.value = scale
        return true
    }

}
