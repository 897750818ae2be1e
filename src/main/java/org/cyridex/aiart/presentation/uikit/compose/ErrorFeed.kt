/*
 * Shows a fixed feed-loading error message as centred text in the accent colour, across the full
 * width with large side margins.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun TextErrorFeed(modifier: Modifier) {
    TextUiCompose(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(horizontal = ArtaTheme.dimens.largeMargin),
        text = UikitResources.string.feed_load_error.toTextUi(),
        color = ArtaTheme.colors.accentText,
        textAlign = TextAlign.Center,
        style = ArtaTheme.typography.roboto15Regular,
    )
}
