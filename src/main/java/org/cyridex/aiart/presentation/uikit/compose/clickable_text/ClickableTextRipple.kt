package org.cyridex.aiart.presentation.uikit.compose.clickable_text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.takeOrElse

/**
 * Like foundation's ClickableText, but the tap also shows a ripple: onClick gets the character
 * offset under the finger.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun ClickableTextRipple(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    onClick: (offset: Int) -> Unit,
) {
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    var lastDown by remember { mutableStateOf(Offset.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    BasicText(
        text = text,
        modifier = modifier
            .pointerInput(Unit) {
                awaitEachGesture {
                    lastDown = awaitFirstDown(requireUnconsumed = false).position
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
            ) {
                layoutResult?.let { onClick(it.getOffsetForPosition(lastDown)) }
            },
        style = style.copy(color = color.takeOrElse { style.color }),
        onTextLayout = { layoutResult = it },
    )
}
