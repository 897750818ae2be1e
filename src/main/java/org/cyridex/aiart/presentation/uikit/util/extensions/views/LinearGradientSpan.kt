package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

/**
 * Colours textToStyle inside containingText with a left-to-right gradient from startColor to
 * endColor, spread over the width of textToStyle and starting where it starts.
 */
class LinearGradientSpan(
    private val containingText: String,
    private val textToStyle: String,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        tp ?: return
        val startIndex = containingText.indexOf(textToStyle).coerceAtLeast(0)
        val textWidthBefore = tp.measureText(containingText, 0, startIndex)
        val textWidth = tp.measureText(
            containingText,
            startIndex,
            (startIndex + textToStyle.length).coerceAtMost(containingText.length),
        )
        tp.shader = LinearGradient(
            textWidthBefore, 0f, textWidthBefore + textWidth, 0f,
            startColor, endColor, Shader.TileMode.CLAMP,
        )
    }
}
