/*
 * Draws a TextView's text with a two-colour linear gradient by resolving colour resources and
 * putting a LinearGradient shader on the text paint. The public vararg function picks the pair:
 * one resource gives a flat gradient of that colour, two give start and end, and an empty array or
 * more than two match no branch, so nothing changes.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

private fun TextView.setGradientTextColor(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int,
) {
    val startColor = ContextCompat.getColor(context, startColorRes)
    val endColor = ContextCompat.getColor(context, endColorRes)
    setTextColor(startColor)

    // The gradient runs from the origin to the text's measured width at one line height, so its
    // span is fixed by the text present at call time; CLAMP repeats the end colours beyond it.
    val shader = LinearGradient(
        0f,
        0f,
        paint.measureText(text.toString()),
        lineHeight.toFloat(),
        intArrayOf(
            startColor,
            endColor
        ),
        floatArrayOf(0f, 1f),
        Shader.TileMode.CLAMP
    )
    paint.shader = shader
}

fun TextView.setGradientTextColor(@ColorRes vararg colorRes: Int) {
    when {
        colorRes.isEmpty() -> return
        colorRes.size == 1 -> {
            val singleColorRes = colorRes[0]
            setGradientTextColor(singleColorRes, singleColorRes)
        }
        colorRes.size == 2 -> {
            val startColorRes = colorRes[0]
            val endColorRes = colorRes[1]
            setGradientTextColor(startColorRes, endColorRes)
        }
    }
}
