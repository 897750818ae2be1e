/*
 * Extension functions on TextView that resolve TextUi into displayed text, measure how text wraps,
 * set compound drawables and paint flags, and make an annotated part of the text clickable. The
 * text setters first turn any nested TextUi arguments into CharSequence against the view's
 * context. setTextWithAction builds the spanned text through buildSpannedByLink.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.content.Context
import android.graphics.Paint
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import org.cyridex.aiart.app.view.util.ImageUi
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.extensions.toCharSequence
import org.cyridex.aiart.app.view.util.extensions.toStyledCharSequence

fun TextView.setText(textUi: TextUi, vararg formatArgs: Any?) {
    // Nested TextUi arguments are resolved with the same context, and all other arguments pass
    // through unchanged.
    val formatArgsChar = formatArgs.map { arg ->
        if (arg is TextUi) {
            arg.toCharSequence(context)
        } else {
            arg
        }
    }.toTypedArray()
    text = textUi.toCharSequence(context, *formatArgsChar)
}

/**
 * Differs from setText in two ways: the arguments come from textUi.args, and nested TextUi values
 * are resolved with toStyledCharSequence.
 */
fun TextView.setTextFormatted(textUi: TextUi.TextResFormatted) {
    val formatArgsChar = textUi.args.map { arg ->
        if (arg is TextUi) {
            arg.toStyledCharSequence(context)
        } else {
            arg
        }
    }.toTypedArray()
    text = textUi.toCharSequence(context, *formatArgsChar)
}

fun TextView.setTextOrFormatted(textUi: TextUi) {
    if (textUi is TextUi.TextResFormatted) {
        setTextFormatted(textUi)
    } else {
        setText(textUi)
    }
}

fun TextView.setTextWithAction(
    textUi: TextUi,
    info: LinkInfo?,
    listener: () -> Unit,
) {
    text = context.buildSpannedByLink(textUi, info, listener)
    // Without LinkMovementMethod, taps never reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.calculateTextLinesCount(
    text: CharSequence,
    maxTextWidth: Int,
) = calculateStaticLayout(text, maxTextWidth).lineCount

/**
 * The layout copies the view's paint, spacing, padding, break strategy and hyphenation so the
 * result matches what the view would draw at maxTextWidth.
 */
fun TextView.calculateStaticLayout(
    text: CharSequence,
    maxTextWidth: Int,
): StaticLayout =
    StaticLayout.Builder
        .obtain(text, 0, text.length, paint, maxTextWidth)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency)
        .build()

// start, top, end, bottom
fun TextView.setImages(
    drawableStartImage: ImageUi? = null,
    drawableTopImage: ImageUi? = null,
    drawableEndImage: ImageUi? = null,
    drawableBottomImage: ImageUi? = null,
) {
    // Only ImageUi.ImageId supplies a resource. A null or any other subtype becomes 0, which
    // leaves that side with no drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        (drawableStartImage as? ImageUi.ImageId)?.image ?: 0,
        (drawableTopImage as? ImageUi.ImageId)?.image ?: 0,
        (drawableEndImage as? ImageUi.ImageId)?.image ?: 0,
        (drawableBottomImage as? ImageUi.ImageId)?.image ?: 0,
    )
}

fun TextView.setStrikeLineFlag() {
    // OR keeps the existing flags, so calling this repeatedly has no further effect.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setUnderLineFlag() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

private fun Context.buildSpannedByLink(
    ui: TextUi,
    info: LinkInfo?,
    listener: () -> Unit,
): Spanned {
    val text = SpannableString(ui.toStyledCharSequence(this))
    // Without link info, the styled text is returned with no clickable span.
    if (info == null) return text

    val annotations: Array<Annotation>? =
        text.getSpans(0, text.length, Annotation::class.java)

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener()
        }
    }

    val color = info.color
    val style = info.style
    // If no annotation's value equals info.annotation, the text is returned without any click
    // handling.
    val annotationSpan = annotations?.firstOrNull { it.value == info.annotation }
        ?: return text

    val spanStart = text.getSpanStart(annotationSpan)
    val spanEnd = text.getSpanEnd(annotationSpan)

    text.setSpan(
        clickableSpan,
        spanStart,
        spanEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    // Colour and style are optional, and each one spans exactly the same range as the clickable
    // span.
    color?.let {
        text.setSpan(
            ForegroundColorSpan(it),
            spanStart,
            spanEnd,
            0,
        )
    }
    style?.let {
        text.setSpan(
            StyleSpan(it),
            spanStart,
            spanEnd,
            0,
        )
    }

    return text
}
