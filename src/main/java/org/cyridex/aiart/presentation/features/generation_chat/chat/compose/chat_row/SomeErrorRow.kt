/*
 * Draws an error message as an incoming bubble, in two forms: text only, or text with one tappable
 * icon and label row. In both the text uses the theme error colour, and the action only sends the
 * message id back to the caller.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.BubbleContainerIncoming
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Incoming bubble with an error text in the error colour.
 */
@Composable
fun SomeErrorRow(item: MessageUi.Error) {
    // wrapContentSize lets a short error keep a narrow bubble instead of stretching it.
    BubbleContainerIncoming(contentInBubble = {
        TextUiCompose(
            modifier = Modifier
                .wrapContentSize()
                .padding(ArtaTheme.dimens.smallMargin),
            text = item.text,
            color = ArtaTheme.colors.error,
            style = ArtaTheme.typography.roboto17Regular,
        )
    })
}

/**
 * Error bubble with one action button below the text (e.g. retry with a safe prompt); the action
 * gets the message id.
 */
@Composable
fun SomeErrorRowWithAction(
    item: MessageUi.ErrorWithAction,
    onAction: (id: Long) -> Unit,
) {
    // The padding is on the column, so the text and the action row share the same inset inside the
    // bubble.
    BubbleContainerIncoming(contentInBubble = {
        Column(modifier = Modifier.padding(ArtaTheme.dimens.smallMargin)) {
            TextUiCompose(
                text = item.text,
                color = ArtaTheme.colors.error,
                style = ArtaTheme.typography.roboto17Regular,
            )
            // The whole row, icon and label together, is the tap target; the top padding comes
            // before clickable, so the gap above is not tappable.
            Row(
                modifier = Modifier
                    .padding(top = ArtaTheme.dimens.smallMargin)
                    .clickable { onAction(item.id) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // btnIcon is a drawable resource id supplied by the message, so each error kind
                // can bring its own icon.
                Image(painter = painterResource(item.btnIcon), contentDescription = null)
                TextUiCompose(
                    modifier = Modifier.padding(start = ArtaTheme.dimens.smallMargin),
                    text = item.btnText,
                    color = ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto15Bold,
                )
            }
        }
    })
}
