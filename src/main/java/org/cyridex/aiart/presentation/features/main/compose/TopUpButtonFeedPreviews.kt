/*
 * Builds the feed's round top-up button by sizing CycleButton to the theme's accent button height,
 * filling it with the panel background colour and passing a shared icon lambda as its content.
 * CycleButton invokes that lambda inside a BoxScope with a Boolean, which the icon treats as the
 * enabled flag when it picks its tint.
 */
package org.cyridex.aiart.presentation.features.main.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.uikit.compose.buttons.CycleButton
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

// Button content: the top-up icon, tinted with the dimmed colour while the button is not enabled
private val TopUpButtonIcon: @Composable BoxScope.(Boolean) -> Unit = { isEnabled ->
    Image(
        modifier = Modifier.align(Alignment.Center),
        painter = painterResource(UikitResources.drawable.ic_top_up_button),
        contentDescription = null,
        colorFilter = if (!isEnabled) {
            ColorFilter.tint(ArtaTheme.colors.tint30)
        } else {
            // An enabled button gets the full tint colour.
            ColorFilter.tint(ArtaTheme.colors.tint)
        }
    )
}

/**
 * Round "back to top" button of the feed.
 */
@Composable
internal fun TopUpButtonFeed(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The size call takes a single value, so the button is a square whose width and height both
    // equal defaultCycleAccentButtonHeight.
    CycleButton(
        modifier = modifier.size(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
        color = ArtaTheme.colors.backgroundPanel,
        enabled = enabled,
        onClick = onClick,
        content = TopUpButtonIcon,
    )
}
