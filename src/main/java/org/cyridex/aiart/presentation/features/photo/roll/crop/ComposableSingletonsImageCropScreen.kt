/*
 * Defines a composable lambda, stored as one top-level value, that draws a SegmentedButtonUi as a
 * row. The row centers its children vertically. Callers pass the button, and the lambda reads its
 * image resource and title, styling the text with theme colors and typography.
 */
package org.cyridex.aiart.presentation.features.photo.roll.crop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Content of a segmented button: its image followed by its title.
 */
internal val segmentedButtonContent: @Composable (SegmentedButtonUi) -> Unit = { it: SegmentedButtonUi ->
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image has no content description, so accessibility services treat it as decorative
        // and the title carries the meaning.
        Image(
            painter = painterResource(it.imageRes),
            contentDescription = null,
        )
        // A fixed 4 dp gap separates the image from the title.
        Spacer(Modifier.width(4.dp))
        TextUiCompose(
            text = it.title,
            color = ArtaTheme.colors.accentText,
            style = ArtaTheme.typography.roboto13Bold,
        )
    }
}
