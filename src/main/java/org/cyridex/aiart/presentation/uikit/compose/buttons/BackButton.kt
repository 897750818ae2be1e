/*
 * Draws an icon-only round button whose default icon is a back arrow tinted with the theme text
 * color. Passing a null tint draws the painter's own colors.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    iconPainter: Painter = painterResource(R.drawable.ic_back_default),
    iconTint: Color? = ArtaTheme.colors.text,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip comes before clickable, so the press feedback is clipped to the
    // full-round shape, and padding comes after clickable, so the touch area includes the medium
    // margin around the icon.
    Image(
        painter = iconPainter,
        contentDescription = null,
        modifier = modifier
            .clip(shape = ArtaTheme.shapes.cornerFull)
            .clickable(onClick = onClick)
            .padding(all = ArtaTheme.dimens.mediumMargin),
        colorFilter = iconTint?.let { ColorFilter.tint(it) },
    )
}
