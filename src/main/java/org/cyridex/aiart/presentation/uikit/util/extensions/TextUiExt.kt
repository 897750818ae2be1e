/*
 * Resolves each TextUi variant into displayable text using a Context. toCharSequence formats with
 * arguments from the caller, while toStyledCharSequence keeps resource styling for plain ids.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import android.content.Context
import org.cyridex.aiart.presentation.uikit.util.TextUi

fun TextUi.toCharSequence(
    context: Context,
    vararg formatArgs: Any?,
): CharSequence = when (this) {
    is TextUi.Text -> text
    is TextUi.TextId -> context.getString(text, *formatArgs)
    is TextUi.TextPluralWithValueId -> context.resources.getQuantityString(text, value, value)
    is TextUi.NoText -> ""
    is TextUi.TextResFormatted -> context.getString(text, *formatArgs.ifEmpty { args.toTypedArray() })
    is TextUi.TextAnnotated -> text
}

fun TextUi.toStyledCharSequence(context: Context): CharSequence = when (this) {
    is TextUi.Text -> text
    is TextUi.TextId -> context.getText(text)
    is TextUi.TextPluralWithValueId -> context.resources.getQuantityString(text, value, value)
    is TextUi.NoText -> ""
    is TextUi.TextResFormatted -> context.getString(this.text, *this.args.toTypedArray())
    is TextUi.TextAnnotated -> this.text
}
