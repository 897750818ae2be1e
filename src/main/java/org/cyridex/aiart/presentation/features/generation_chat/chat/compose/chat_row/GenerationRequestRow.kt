/*
 * Draws an outgoing message for a generation request. The bubble holds an optional square input
 * image above the prompt text, and a reuse icon sits before the bubble. The row keeps no state:
 * both taps only pass the message id up, and the expanded flag comes back in item, which sets the
 * line limit.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.BubbleContainerOutgoing
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Outgoing bubble with the user's prompt (and input image, if any). A tap on the text expands or
 * collapses it; the reuse button beside the bubble puts the request back into the panel.
 */
@Composable
fun GenerationRequestRow(
    item: MessageUi.GenerationRequest,
    onBtnReuseClicked: (id: Long) -> Unit,
    onExpandedChange: (id: Long) -> Unit,
) {
    // In the outgoing container the reuse icon goes in contentBeforeBubble, so it is placed on the
    // leading side of the bubble.
    BubbleContainerOutgoing(
        contentInBubble = {
            Column(modifier = Modifier.padding(ArtaTheme.dimens.smallMargin)) {
                // A square image fills the bubble width through aspectRatio(1f), and its bottom
                // padding separates it from the text.
                if (item.inputImage !is ImageUi.NoImage) {
                    ImageUiCompose(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(bottom = ArtaTheme.dimens.smallMargin),
                        image = item.inputImage,
                    )
                }
                // A tap toggles expansion through the caller. A collapsed prompt shows at most
                // three lines and ends in an ellipsis; an expanded one has no limit.
                TextUiCompose(
                    modifier = Modifier.clickable { onExpandedChange(item.id) },
                    text = item.positivePrompt.toTextUi(),
                    maxLines = if (item.isExpanded) Int.MAX_VALUE else COLLAPSED_MAX_LINES,
                    overflow = TextOverflow.Ellipsis,
                    style = ArtaTheme.typography.roboto17Regular,
                )
            }
        },
        contentBeforeBubble = {
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(end = ArtaTheme.dimens.smallMargin)
                    .size(ArtaTheme.dimens.messageItemBubbleButtonSize)
                    .clickable { onBtnReuseClicked(item.id) },
                painter = painterResource(R.drawable.ic_reuse_24),
                contentDescription = null,
            )
        },
    )
}

/**
 * Line limit for a prompt that is not expanded.
 */
private const val COLLAPSED_MAX_LINES = 3
