/*
 * Lays out an outgoing chat message as an end-aligned row: an optional leading slot, then a
 * fixed-width bubble clipped to the outgoing shape, with an accent gradient fill and border. It
 * mirrors the incoming container by swapping the slot order, the gradients, and which side gets
 * the big margin.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun BubbleContainerOutgoing(
    contentInBubble: @Composable BoxScope.() -> Unit,
    contentBeforeBubble: @Composable BoxScope.() -> Unit = {},
) {
    val gradient = ArtaTheme.gradients.accentButton

    // Arrangement.End pushes both boxes against the right edge, inside the big end margin.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = ArtaTheme.dimens.mediumMargin,
                    end = ArtaTheme.dimens.bigMargin,
                ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // wrapContentWidth keeps this slot only as wide as its content. With the default empty
        // lambda it collapses to zero width and the bubble sits flush at the end.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.wrapContentWidth(),
            content = contentBeforeBubble,
        )
        // As in the incoming layout, clip comes before background so the gradient stays within the
        // bubble corners.
        Box(
            modifier =
                Modifier
                    .width(ArtaTheme.dimens.messageItemBubbleWidth)
                    .clip(ArtaTheme.shapes.cornerOutgoingMessageBubble)
                    .background(brush = Brush.linearGradient(colors = gradient))
                    .borderBubble(ArtaTheme.gradients.accentButtonBorder),
            contentAlignment = Alignment.TopStart,
            content = contentInBubble,
        )
    }
}
