/*
 * Turns styled text into plain text plus a list of colour ranges. spannableStringToRichText reads
 * each Annotation span whose key is text_color and keeps its value with its start and end offsets.
 * Annotations with any other key are dropped. Text that is not Spanned gets an empty span list.
 */
package org.cyridex.aiart.models.resources

import android.text.Annotation
import android.text.Spanned

data class TextRichRes(
    val text: String,
    val spans: List<Span> = emptyList(),
) {
    /**
     * Offsets come from getSpanStart and getSpanEnd, so start is inclusive and end is exclusive.
     */
    data class Span(
        val color: String,
        val start: Int,
        val end: Int,
    )

    companion object {
        private const val ANNOTATION_TYPE_COLOR = "text_color"

        fun spannableStringToRichText(text: CharSequence): TextRichRes {
            return if (text is Spanned) {
                TextRichRes(
                    text = text.toString(),
                    spans = text.getSpans(
                        0,
                        text.length,
                        Annotation::class.java
                    ).mapNotNull {
                        when (it.key) {
                            ANNOTATION_TYPE_COLOR -> Span(
                                color = it.value,
                                start = text.getSpanStart(it),
                                end = text.getSpanEnd(it),
                            )

                            else -> null
                        }
                    }
                )
            } else {
                TextRichRes(text.toString())
            }
        }
    }
}
