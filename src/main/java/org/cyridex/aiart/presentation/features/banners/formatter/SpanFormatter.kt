/*
 * Substitutes one argument into a styled format text in place, so the spans around the
 * placeholders survive.
 */
package org.cyridex.aiart.presentation.features.banners.formatter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

/**
 * String.format for styled text: replaces the %s / %1$s / %d / %1$d placeholders of [format] with
 * the argument and keeps the spans (Annotation, StyleSpan ...) of the format text around them;
 * "%%" gives a percent sign.
 */
object SpanFormatter {

    private val PLACEHOLDER = Regex("%(?:(\\d+)\\$)?([sd%])")

    fun format(format: CharSequence, any: Any?): Spanned {
        val args = listOf(any)
        val out = SpannableStringBuilder(format)
        var nextIndex = 0
        var start = 0
        while (start < out.length) {
            val match = PLACEHOLDER.find(out, start) ?: break
            val replacement: CharSequence = if (match.groupValues[2] == "%") {
                "%"
            } else {
                // %1$s maps to argument 0, and an unnumbered placeholder takes the next one. Only
                // one argument exists, so a second placeholder, or %2$s, gets null and inserts
                // "null".
                val index = match.groupValues[1].toIntOrNull()?.minus(1) ?: nextIndex++
                val value = args.getOrNull(index)
                value as? CharSequence ?: value.toString()
            }
            out.replace(match.range.first, match.range.last + 1, replacement)
            // Scanning resumes after the inserted text, so a "%s" inside the argument is not
            // replaced again.
            start = match.range.first + replacement.length
        }
        return SpannedString(out)
    }
}
