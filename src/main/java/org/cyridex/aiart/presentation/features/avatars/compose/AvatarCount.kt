/*
 * Draws a clickable pill holding a tinted avatar icon followed by a count, using NormalButton for
 * the shape and for click handling. The count arrives as a TextUi and is drawn by TextUiCompose,
 * so the caller decides what text appears. The icon and the text both use the theme text color, so
 * they always match.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * The caller's modifier goes only to the outer button. The inner Row builds its own Modifier, so
 * the caller's size or padding never moves the icon and count inside the button.
 */
@Composable
fun AvatarCount(
    modifier: Modifier,
    count: TextUi,
    onClick: () -> Unit,
) {
    // The content slot carries the icon and the count, so the icon and the count sit together inside the
    // button's rounded 24 corner shape.
    NormalButton(
        modifier = modifier,
        cornerShape = ArtaTheme.shapes.corner24,
        content = {
            Row(
                modifier = Modifier.padding(
                    start = 4.dp,
                    end = 6.dp,
                ).align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null contentDescription, accessibility services treat the icon as
                // decorative, so only the count text is announced.
                Image(
                    painter = painterResource(id = R.drawable.ic_count_avatars),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ArtaTheme.colors.text),
                )
                // This 4 dp gap equals the Row's 4 dp start padding, so the icon sits the same
                // distance from the edge as from the text.
                Spacer(modifier = Modifier.width(4.dp))
                TextUiCompose(
                    text = count,
                    color = ArtaTheme.colors.text,
                    style = ArtaTheme.typography.roboto13Bold,
                )
            }
        },
        onClick = onClick,
    )
}
