/*
 * Draws a String or AnnotatedString through BasicText with one text color and style worked out
 * from the caller's arguments. Both overloads pass color, style, textAlign and shadow to
 * defaultParams. They get back a color and a style, then hand every other parameter to BasicText
 * unchanged. By default text ends with an ellipsis, has no line limit and takes its style from
 * LocalTextStyle.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.takeOrElse
import org.cyridex.aiart.presentation.uikit.theme.LocalTextColor

@Composable
fun TextCompose(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Companion.Unspecified,
    textAlign: TextAlign? = null,
    shadow: Shadow? = null,
    overflow: TextOverflow = TextOverflow.Companion.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Destructures the Pair so the color and the adjusted style come out of one helper call, which
    // keeps both overloads resolving them the same way.
    val (resultColor, resultStyle) = defaultParams(
        color = color,
        style = style,
        textAlign = textAlign,
        shadow = shadow,
    )

    // BasicText takes the color as a producer lambda; this one always returns the color resolved
    // in the current composition.
    BasicText(
        text = text,
        modifier = modifier,
        color = { resultColor },
        style = resultStyle,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines
    )
}

@Composable
fun TextCompose(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Companion.Unspecified,
    textAlign: TextAlign? = null,
    shadow: Shadow? = null,
    overflow: TextOverflow = TextOverflow.Companion.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Same resolution as the String overload, so both overloads share one color rule.
    val (resultColor, resultStyle) = defaultParams(
        color = color,
        style = style,
        textAlign = textAlign,
        shadow = shadow
    )

    BasicText(
        text = text,
        modifier = modifier,
        color = { resultColor },
        style = resultStyle,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines

    )
}

// An unspecified color falls back to the style's color, then to LocalTextColor.
@Composable
private fun defaultParams(
    color: Color = Color.Companion.Unspecified,
    style: TextStyle,
    textAlign: TextAlign? = null,
    shadow: Shadow? = null,
): Pair<Color, TextStyle> {

    val resultColor = when (color) {
        // Example: Unspecified with a style color of Red gives Red; Unspecified with an
        // unspecified style color reads LocalTextColor.
        Color.Companion.Unspecified -> style.color.takeOrElse { LocalTextColor.current }
        else -> color
    }

    // textAlign and shadow replace the style's values only when non-null; null keeps what the
    // style already has.
    var resultStyle = style
    textAlign?.let { resultStyle = resultStyle.copy(textAlign = it) }
    shadow?.let { resultStyle = resultStyle.copy(shadow = it) }

    // The style's own color field is left as passed; the resolved color travels separately.
    return resultColor to resultStyle
}
