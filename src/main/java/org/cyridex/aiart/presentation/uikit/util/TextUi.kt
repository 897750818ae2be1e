/*
 * Describes UI text without resolving it: no text, a plain or annotated string, a string resource
 * id with format arguments or without, or a plural resource id with an Int value; because the
 * class is sealed, consumers can match every case exhaustively.
 */
package org.cyridex.aiart.presentation.uikit.util

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString

sealed class TextUi {
    data object NoText : TextUi()

    data class TextResFormatted(
        @param:StringRes
        val text: Int,
        val args: List<Any?>,
    ) : TextUi()

    data class TextId(
        @param:StringRes
        val text: Int,
    ) : TextUi()

    data class Text(
        val text: String,
    ) : TextUi()

    data class TextPluralWithValueId(
        @param:PluralsRes
        val text: Int,
        val value: Int,
    ) : TextUi()

    data class TextAnnotated(
        val text: AnnotatedString,
    ) : TextUi()
}
