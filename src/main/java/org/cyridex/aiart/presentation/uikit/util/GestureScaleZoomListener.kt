/*
 * Tracks a pinch zoom factor clamped between 1 and maxZoom and publishes it through
 * scaleFactorFlow, which reads 0 until the first onScale call.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.view.ScaleGestureDetector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.max
import kotlin.math.min

class GestureScaleZoomListener(
    private val maxZoom: Float = 2f,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private val scaleFactorMutableFlow = MutableStateFlow(value = 0f)
    val scaleFactorFlow: StateFlow<Float> = scaleFactorMutableFlow

    private var scale = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Starting from 0, the first call yields max(1, 0) = 1. Later calls multiply the running
        // scale by each step's factor.
        scale = max(1f, min(scale * detector.scaleFactor, maxZoom))
        scaleFactorMutableFlow.value = scale
        return true
    }
}
