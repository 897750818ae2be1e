/*
 * Lays out an incoming chat message as a start-aligned row: a fixed-width bubble with a gradient
 * fill and border, clipped to the incoming bubble shape, followed by an optional slot to its
 * right. Callers supply the bubble content and, optionally, what comes after it; both slots are
 * BoxScope lambdas aligned top-start.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun BubbleContainerIncoming(
    contentInBubble: @Composable BoxScope.() -> Unit,
    contentAfterBubble: @Composable BoxScope.() -> Unit = {},
) {
    // The normal-button gradient sets incoming bubbles apart from outgoing ones, which use the
    // accent gradient.
    val gradient = ArtaTheme.gradients.normalButton

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = ArtaTheme.dimens.bigMargin,
                    end = ArtaTheme.dimens.smallMargin,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Clip comes before background so the gradient is painted only inside the bubble shape.
        Box(
            modifier =
                Modifier
                    .width(ArtaTheme.dimens.messageItemBubbleWidth)
                    .clip(ArtaTheme.shapes.cornerIncomingMessageBubble)
                    .background(brush = Brush.linearGradient(colors = gradient))
                    .borderBubble(ArtaTheme.gradients.normalButtonBorder),
            contentAlignment = Alignment.TopStart,
            content = contentInBubble,
        )
        // This box is measured after the fixed-width bubble, so fillMaxWidth gives it only the row
        // width left over. With the default empty lambda it draws nothing.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxWidth(),
            content = contentAfterBubble,
        )
    }
}
