package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import kotlin.math.cos
import kotlin.math.sin

/**
 * Colours a substring with a gradient that starts at the left edge of the substring. The offset
 * of the text before it is measured and used as the gradient's start.
 */
class MultiLinearGradientSpan(
    private val containingText: String,
    private val textToStyle: String,
    private val angle: Float,
    private val colors: IntArray,
    private val positions: FloatArray
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        tp ?: return

        // If textToStyle is absent this is -1, and the measurement below is given a negative
        // start.
        val startIndexOfLink = containingText.indexOf(textToStyle)
        val textWidthBeforeStartIndex =
            if (containingText.startsWith(textToStyle) || containingText == textToStyle) {
                0
            } else {
                tp.measureText(containingText, 0, startIndexOfLink).toInt()
            }
        val textWidth =
            tp.measureText(containingText, startIndexOfLink, startIndexOfLink + textToStyle.length)

        // angle is in degrees from the vertical: 0 gives a top-to-bottom gradient and 90 a
        // left-to-right one. With a width of 200 px and 90 degrees the end point is 200 px right
        // of the start.
        val dx = sin(angle * Math.PI / 180.0)
        val dy = cos(angle * Math.PI / 180.0)
        tp.shader = LinearGradient(
            textWidthBeforeStartIndex.toFloat(), 0f,
            (textWidthBeforeStartIndex + textWidth * dx).toFloat(), (textWidth * dy).toFloat(),
            colors, positions, Shader.TileMode.CLAMP
        )
    }
}
