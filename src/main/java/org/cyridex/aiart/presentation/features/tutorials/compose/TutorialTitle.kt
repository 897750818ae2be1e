/*
 * Shows a bold title from a string resource, then a fixed medium gap, then an optional
 * regular-weight description, with both texts centred across the full width.
 */
package org.cyridex.aiart.presentation.features.tutorials.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun TutorialTitle(
    @StringRes textMainId: Int,
    @StringRes textDescId: Int?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Full width with TextAlign.Center centres the text even though the column aligns its
        // children to the start.
        TextUiCompose(
            modifier = Modifier.fillMaxWidth(),
            text = textMainId.toTextUi(),
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.roboto20Bold,
        )

        // The gap is always added, even when there is no description.
        Spacer(Modifier.height(ArtaTheme.dimens.mediumMargin))

        // When textDescId is null, nothing is drawn after the gap.
        textDescId?.let {
            TextUiCompose(
                modifier = Modifier.fillMaxWidth(),
                text = it.toTextUi(),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto17Regular,
            )
        }
    }
}
