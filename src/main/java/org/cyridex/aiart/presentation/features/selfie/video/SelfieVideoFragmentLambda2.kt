/*
 * Defines the share button's icon as a composable lambda. The lambda takes the button's enabled
 * flag and draws the share drawable, tinted with the theme's accent text colours.
 */
package org.cyridex.aiart.presentation.features.selfie.video

import E.u_2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import f0.a_2
import org.cyridex.aiart.presentation.features.selfie.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

// Share icon shown inside the button; tinted dimmer while the button is disabled.
internal val shareButtonContent: @Composable u_2.(Boolean) -> Unit = { isEnabled ->
    val modifierA = Modifier.a(a_2.g)
    Image(
        painter = painterResource(R.drawable.ic_share),
        contentDescription = null,
        modifier = modifierA,
        colorFilter = if (!isEnabled) {
            // When disabled, the icon uses accentText30, so only the colour filter dims and the
            // drawable and modifier are unchanged.
            ColorFilter.tint(ArtaTheme.colors.accentText30)
        } else {
            // When enabled, the icon uses the full accentText colour, while the save icon uses the
            // neutral tint.
            ColorFilter.tint(ArtaTheme.colors.accentText)
        },
    )
}
