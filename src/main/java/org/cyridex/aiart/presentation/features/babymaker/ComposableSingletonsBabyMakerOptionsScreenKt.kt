/*
 * Holds a composable lambda that draws one segmented button's content as a row: its image from a
 * drawable resource, a 4 dp gap, then its title in the theme's accent text colour and bold 13
 * style. Because it is a val in an object, a single lambda instance is shared by every caller.
 */
package org.cyridex.aiart.presentation.features.babymaker

import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal object ComposableSingletonsBabyMakerOptionsScreenKt {
    // Content of a segmented button: icon, small gap, then the title
    val lambda1: @Composable (SegmentedButtonUi) -> Unit = { segmentedButton ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier,
        ) {
            // With no content description, accessibility services treat the icon as decorative,
            // and the title beside it carries the meaning.
            Image(
                painter = painterResource(segmentedButton.imageRes),
                contentDescription = null,
            )

            // The fixed 4 dp gap keeps the icon from touching the title text.
            Spacer(modifier = Modifier.width(4.dp))

            TextUiCompose(
                segmentedButton.title,
                color = ArtaTheme.colors.accentText,
                style = ArtaTheme.typography.roboto13Bold,
            )
        }
    }
}
