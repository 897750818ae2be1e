/*
 * Turns each TextUi variant into displayable text from a Context's resources, either as a plain
 * string or in a form that keeps resource styling.
 */
package org.cyridex.aiart.app.view.util.extensions

import android.content.Context

import org.cyridex.aiart.app.view.util.TextUi

/**
 * Caller formatArgs fill TextId; for TextResFormatted, the stored args are used only when the
 * caller passes none.
 */
fun TextUi.toCharSequence(context: Context, vararg formatArgs: Any?): CharSequence {
    return when (this) {
        is TextUi.Text -> text
        is TextUi.TextId -> context.getString(text, *formatArgs)
        is TextUi.TextPluralWithValueId -> {
            // The value both selects the plural form and fills the placeholder, e.g. 3 picks the
            // "other" form and formats it with 3.
            context.resources.getQuantityString(text, value, value)
        }
        is TextUi.NoText -> ""
        is TextUi.TextResFormatted -> context.getString(text, *formatArgs.ifEmpty { args.toTypedArray() })
    }
}

/**
 * getText keeps styling spans from the string resource, which getString would drop; no caller
 * arguments are accepted.
 */
fun TextUi.toStyledCharSequence(context: Context): CharSequence {
    return when (this) {
        is TextUi.Text -> text
        is TextUi.TextId -> context.getText(text)
        is TextUi.TextPluralWithValueId -> {
            context.resources.getQuantityString(text, value, value)
        }
        is TextUi.NoText -> ""
        is TextUi.TextResFormatted -> context.getString(text, *args.toTypedArray())
    }
}
