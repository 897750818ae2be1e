package org.cyridex.aiart.presentation.uikit.compose.text

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.isUnspecified

private const val DEFAULT_SCALE_FACTOR = 0.9f

/**
 * Text that starts at maxFontSize (or the style's size) and shrinks by scaleFactor on each layout
 * that overflows, down to minFontSize. Nothing is drawn until a size that fits (or the floor) is
 * reached, so the shrinking steps are not visible.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.TopStart,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    scaleFactor: Float = DEFAULT_SCALE_FACTOR,
) {
    val startSize = if (maxFontSize.isSpecified) maxFontSize else style.fontSize
    var fontSize by remember(text, startSize) { mutableStateOf(startSize) }
    var readyToDraw by remember(text, startSize) { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = alignment) {
        Text(
            text = text,
            modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
            color = color,
            fontSize = fontSize,
            overflow = overflow,
            maxLines = maxLines,
            style = style,
            onTextLayout = { result ->
                val canShrink = fontSize.isSpecified && scaleFactor < 1f &&
                    (minFontSize.isUnspecified || fontSize.value > minFontSize.value)
                if (result.hasVisualOverflow && canShrink) {
                    val next = fontSize * scaleFactor
                    fontSize = if (minFontSize.isSpecified && next.value < minFontSize.value) minFontSize else next
                } else {
                    readyToDraw = true
                }
            },
        )
    }
}

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    minTextSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.TopStart,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    scaleFactor: Float = DEFAULT_SCALE_FACTOR,
) = AutoSizeText(
    text = AnnotatedString(text),
    modifier = modifier,
    minFontSize = minTextSize,
    alignment = alignment,
    overflow = overflow,
    maxLines = maxLines,
    style = style,
    scaleFactor = scaleFactor,
)
