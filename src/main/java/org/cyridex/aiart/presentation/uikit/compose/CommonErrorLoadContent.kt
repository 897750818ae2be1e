/*
 * Shows a centred load-error message with a retry label below it, separated by a medium margin.
 * Tapping the retry label is the only interaction and calls onRetryClicked; the message itself is
 * not clickable.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun CommonErrorLoadContent(
    modifier: Modifier,
    onRetryClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column's horizontalAlignment only centres each child as a block, so fillMaxWidth
        // with TextAlign.Center is what centres the lines of a wrapped message.
        TextUiCompose(
            modifier = Modifier.fillMaxWidth(),
            text = R.string.feed_load_error.toTextUi(),
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.roboto15Regular,
        )
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
        // Clickable wraps only the text, so the touch target matches the label's own bounds with
        // no extra padding.
        TextUiCompose(
            modifier = Modifier.clickable { onRetryClicked() },
            text = R.string.common_ui_retry.toTextUi(),
            style = ArtaTheme.typography.roboto15Bold,
            color = ArtaTheme.colors.tint,
        )
    }
}
