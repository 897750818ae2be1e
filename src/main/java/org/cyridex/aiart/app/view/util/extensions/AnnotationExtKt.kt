/*
 * Converts string-resource Annotation spans into styling spans over the same text range. toSpan
 * maps the annotation key to a size, colour or style span, and setAnnotationAsSpan applies that
 * span between the annotation's start and end, adding nothing when toSpan returns null.
 */
package org.cyridex.aiart.app.view.util.extensions

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.cyridex.aiart.presentation.uikit.util.getSp
import kotlin.math.roundToInt

fun SpannableString.setAnnotationAsSpan(
    annotation: Annotation,
    color: Int = 0,
    flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
) {
    val spannable = annotation.toSpan(color)
    if (spannable != null) {
        this.setSpan(
            spannable,
            this.getSpanStart(annotation),
            this.getSpanEnd(annotation),
            flags
        )
    }
}

/**
 * Returns null for an unrecognised key, and for text_color when color is 0, because the colour
 * comes from the caller rather than from the annotation value.
 */
fun Annotation.toSpan(color: Int = 0): CharacterStyle? {
    var spannable: CharacterStyle? = null
    when (this.key) {
        ANNOTATION_TYPE_SIZE -> {
            // The value must be an integer string, or toInt throws NumberFormatException. It is
            // passed through getSp and rounded to whole pixels.
            spannable =
                AbsoluteSizeSpan(this.value.toInt().getSp().roundToInt())
        }

        ANNOTATION_TYPE_COLOR -> {
            if (color != 0) {
                spannable = ForegroundColorSpan(color)
            }
        }

        ANNOTATION_TYPE_STYLE -> {
            spannable =
                StyleSpan(this.value.toTypeface())
        }

    }
    return spannable
}

/**
 * Any value other than bold or italic, including unknown ones, gives Typeface.NORMAL.
 */
private fun String.toTypeface(): Int {
    return when (this) {
        "bold" -> {
            Typeface.BOLD
        }

        "italic" -> {
            Typeface.ITALIC
        }

        "normal" -> {
            Typeface.NORMAL
        }

        else -> {
            Typeface.NORMAL
        }
    }
}

private const val ANNOTATION_TYPE_SIZE = "text_size"

private const val ANNOTATION_TYPE_COLOR = "text_color"

private const val ANNOTATION_TYPE_STYLE = "text_style"
