/*
 * Colours TextView text with gradients, either as a shader on the whole paint or as a
 * LinearGradientSpan over the full text or one substring. The span setters first strip
 * LinearGradientSpan instances from editable text and then choose a span by how many colour
 * resources are given. The shader setters size the gradient from the measured width of the current
 * text and the line height, so they depend on the text already being set.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Resolves both string resources and hands the resulting strings to the String overload.
 */
fun TextView.setGradientSpanTextColor(
    containingTextInt: Int,
    textToStyleInt: Int,
    vararg colorRes: Int,
) {
    val containingText = context.getString(containingTextInt)
    val textToStyle = context.getString(textToStyleInt)
    setGradientSpanTextColor(containingText, textToStyle, *colorRes)
}

/**
 * The plain text colour is set to the start colour, then a clamped shader runs from (0,0) to (text
 * width, line height); for example, 200 px of text on a 40 px line shades from the start colour at
 * the left to the end colour at x=200, y=40.
 */
private fun TextView.setGradientTextColor(startColorRes: Int, endColorRes: Int) {
    val startColor = ContextCompat.getColor(context, startColorRes)
    val endColor = ContextCompat.getColor(context, endColorRes)
    setTextColor(startColor)
    val gradient = LinearGradient(
        0f,
        0f,
        paint.measureText(text.toString()),
        lineHeight.toFloat(),
        intArrayOf(startColor, endColor),
        floatArrayOf(0f, 1f),
        Shader.TileMode.CLAMP
    )
    paint.shader = gradient
}

fun TextView.setGradientSpanTextColor(
    containingText: String,
    textToStyle: String,
    vararg colorRes: Int
) {
    // Runs only when the TextView holds editable text, because editableText returns null
    // otherwise.
    clearSpans()
    // With no colours, the text is shown plain and no span is attached.
    if (colorRes.isEmpty()) {
        text = containingText
        return
    }
    val spannable = SpannableString.valueOf(containingText)
    when (colorRes.size) {
        // With one colour, the span covers the whole text and uses the same colour at both ends.
        1 -> {
            val color = ContextCompat.getColor(context, colorRes[0])
            spannable.setSpan(
                LinearGradientSpan(containingText, containingText, color, color),
                0,
                containingText.length, 0
            )
        }

        // With two colours, only the first occurrence is styled; for example, "Try Pro now" with
        // "Pro" gives the range 4..7.
        2 -> {
            // If textToStyle does not occur, indexOf returns -1 and the text is left unstyled.
            val textToStyleStartIndex = containingText.indexOf(textToStyle)
            val textToStyleEndIndex = textToStyleStartIndex + textToStyle.length
            val startColor = ContextCompat.getColor(context, colorRes[0])
            val endColor = ContextCompat.getColor(context, colorRes[1])
            if (textToStyleStartIndex >= 0) spannable.setSpan(
                LinearGradientSpan(containingText, textToStyle, startColor, endColor),
                textToStyleStartIndex, textToStyleEndIndex, 0
            )
        }

        else -> {}
    }
    // Three or more colours reach this point with no span attached.
    text = spannable
}

/**
 * With one colour, both gradient ends use the same colour; counts other than one or two change
 * nothing.
 */
fun TextView.setGradientTextColor(vararg colorRes: Int) {
    if (colorRes.isEmpty()) return
    if (colorRes.size == 1) setGradientTextColor(
        colorRes[0], colorRes[0]
    ) else if (colorRes.size == 2) setGradientTextColor(colorRes[0], colorRes[1])
}

private fun TextView.clearSpans() {
    val spanned = editableText ?: return
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    spans.forEach {
        if (it is LinearGradientSpan) {
            spanned.removeSpan(it)
        }
    }
}

/**
 * The base text colour is left as it is; colors and positions go straight to LinearGradient, which
 * requires arrays of equal length.
 */
fun TextView.setMultiGradientTextColor(colors: IntArray, positions: FloatArray) {
    val textWidth = paint.measureText(text.toString())
    val lineHeight = lineHeight
    val gradient = LinearGradient(
        0f,
        0f,
        textWidth,
        lineHeight.toFloat(),
        colors,
        positions,
        Shader.TileMode.CLAMP
    )
    paint.shader = gradient
}
