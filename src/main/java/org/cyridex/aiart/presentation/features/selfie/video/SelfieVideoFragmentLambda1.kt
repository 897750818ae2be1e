/*
 * Defines the save button's icon as a composable lambda. The lambda receives the button's enabled
 * flag and draws the save drawable with a colour filter taken from the theme.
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

// Save icon shown inside the button; tinted dimmer while the button is disabled.
internal val saveButtonContent: @Composable u_2.(Boolean) -> Unit = { isEnabled ->
    val modifierA = Modifier.a(a_2.g)
    Image(
        painter = painterResource(R.drawable.ic_save),
        contentDescription = null,
        modifier = modifierA,
        colorFilter = if (!isEnabled) {
            // When disabled, the icon uses tint30, so only the colour filter changes while the
            // drawable and modifier stay the same.
            ColorFilter.tint(ArtaTheme.colors.tint30)
        } else {
            // When enabled, the icon uses the theme's full tint colour.
            ColorFilter.tint(ArtaTheme.colors.tint)
        },
    )
}
