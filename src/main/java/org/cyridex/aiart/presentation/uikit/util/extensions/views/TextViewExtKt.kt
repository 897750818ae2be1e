/*
 * Extension helpers for TextView. They measure text with a StaticLayout built from the view's own
 * paint and spacing settings. They also set compound drawables and paint flags and resolve TextUi
 * values, including TextUi format arguments, into text. The last helper turns substrings of a
 * resource string into clickable links. Each helper acts directly on the receiver view and keeps
 * no state.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.graphics.Paint
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.extensions.toCharSequence
import org.cyridex.aiart.presentation.uikit.util.extensions.toStyledCharSequence

/**
 * Copies the view's paint, line spacing, padding, break strategy and hyphenation so the text wraps
 * as the view would at the given width; settings such as max lines or ellipsizing are not copied.
 */
fun TextView.calculateStaticLayout(text: CharSequence, width: Int): StaticLayout {
    return StaticLayout.Builder
        .obtain(
            text,
            0,
            text.length,
            paint,
            width
        )
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency)
        .build()
}

/**
 * Builds a whole layout on each call, so every count costs a full text measurement.
 */
fun TextView.calculateTextLinesCount(text: CharSequence, width: Int): Int {
    return calculateStaticLayout(text, width).lineCount
}

/**
 * Compound images in order:
 * Start, top, end, bottom
 */
fun TextView.setImages(
    start: ImageUi? = null,
    top: ImageUi? = null,
    end: ImageUi? = null,
    bottom: ImageUi? = null,
) {
    // Only ImageUi.ImageId supplies a drawable; null or any other variant maps to 0, which leaves
    // that side empty.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        (start as? ImageUi.ImageId)?.image ?: 0,
        (top as? ImageUi.ImageId)?.image ?: 0,
        (end as? ImageUi.ImageId)?.image ?: 0,
        (bottom as? ImageUi.ImageId)?.image ?: 0
    )
}

fun TextView.setStrikeLineFlag() {
    // The OR keeps the existing flags, so calling this twice changes nothing.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setUnderLineFlag() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setText(
    textUi: TextUi,
    vararg formatArgs: Any,
) {
    // TextUi arguments are resolved to text first; other arguments pass through unchanged.
    val preparedFormatArgs = formatArgs.map { formatArgUi ->
        val formatArg = if (formatArgUi is TextUi) {
            formatArgUi.toCharSequence(context)
        } else {
            formatArgUi
        }

        formatArg
    }.toTypedArray()

    setText(textUi.toCharSequence(context, *preparedFormatArgs))
}

fun TextView.setTextFormatted(textUi: TextUi.TextResFormatted) {
    // Unlike setText, TextUi arguments here go through toStyledCharSequence instead of
    // toCharSequence.
    val preparedArgs = textUi.args.map { arg ->
        if (arg is TextUi) {
            arg.toStyledCharSequence(context)
        } else {
            arg
        }
    }
    setText(textUi.toCharSequence(context, *preparedArgs.toTypedArray()))
}

/**
 * Formatted resources take the styled-argument path; every other TextUi uses setText with no
 * format arguments.
 */
fun TextView.setTextOrFormatted(textUi: TextUi) {
    (textUi as? TextUi.TextResFormatted)?.let { setTextFormatted(it) } ?: setText(textUi)
}

fun TextView.setTextWithMultiLinks(
    @StringRes textId: Int,
    links: Array<MultiLinkInfo>,
    isUnderlineText: Boolean = true,
) {
    // If a link's text is not found, indexOf returns -1 and setSpan throws; any such failure shows
    // the plain resource text with no links.
    runCatching {
        val text = context.getString(textId)
        val ss =
            SpannableString(text)

        for (link in links) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = textPaint.linkColor
                    textPaint.isUnderlineText = isUnderlineText
                }

                override fun onClick(view: View) {
                    // Moving the selection to 0 clears the highlight on the touched link before
                    // the callback runs.
                    Selection.setSelection(ss, 0)
                    view.invalidate()
                    link.onClickListener.onClick(view)
                }
            }
            val linkText = context.getString(link.textId)
            // The match ignores case and takes only the first occurrence; for example, link text
            // "Terms" in "Read the terms" gets a span over 9..14.
            val linkIndex = text.indexOf(linkText, ignoreCase = true)
            ss.setSpan(
                clickableSpan,
                linkIndex,
                linkIndex + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // ClickableSpan only receives clicks when LinkMovementMethod is the view's movement
        // method.
        movementMethod = LinkMovementMethod.getInstance()
        setText(ss, TextView.BufferType.SPANNABLE)
    }.onFailure { setText(textId) }
}
