/*
 * Converts Annotation markers in a SpannableString into real character styles: toSpan maps each
 * known key to a span, and setAnnotationAsSpan lays that span over exactly the range the
 * annotation covers.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import org.cyridex.aiart.presentation.uikit.util.getSp

import kotlin.math.roundToInt

/**
 * The annotation must already be a span of this string, because its start and end are read from
 * here; nothing is set when toSpan returns null.
 */
@Suppress("MagicNumber")
fun SpannableString.setAnnotationAsSpan(annotation: Annotation, @ColorInt color: Int = 0, flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE) {
    annotation.toSpan(color)
        ?.also {
            setSpan(
                it,
                getSpanStart(annotation),
                getSpanEnd(annotation),
                flags
            )
        }
}

/**
 * A color span is made only when a nonzero color is passed; a size value must parse as an integer
 * or toInt throws, and is then converted by getSp and rounded to pixels.
 */
@Suppress("MagicNumber")
fun Annotation.toSpan(@ColorInt color: Int = 0): CharacterStyle? {
    return when (key) {
        ANNOTATION_TYPE_COLOR -> color
            .takeIf { it != 0 }
            ?.let { ForegroundColorSpan(it) }

        ANNOTATION_TYPE_STYLE -> value
            .toTypeface()
            .let { StyleSpan(it) }

        ANNOTATION_TYPE_SIZE -> value
            .toInt()
            .let { getSp(it).roundToInt() }
            .let { AbsoluteSizeSpan(it) }

        else -> null
    }
}

/**
 * Matching is case-sensitive, and any other value gives NORMAL.
 */
private fun String.toTypeface(): Int {
    return when (this) {
        "bold" -> Typeface.BOLD
        "italic" -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
}

private const val ANNOTATION_TYPE_COLOR = "text_color"
private const val ANNOTATION_TYPE_STYLE = "text_style"
private const val ANNOTATION_TYPE_SIZE = "text_size"
