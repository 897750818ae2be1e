/*
 * Draws a toolbar icon from a vector drawable resource that can be tapped and is tinted by whether
 * it is enabled. The State overload reads the current flag and passes it to the Boolean overload,
 * which does all the drawing and click handling.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun ToolbarButton(
    modifier: Modifier = Modifier,
    iconTint: Color? = ArtaTheme.colors.text,
    iconTintDisabled: Color? = ArtaTheme.colors.text30,
    @DrawableRes iconResId: Int,
    enabledState: State<Boolean>,
    onClick: () -> Unit = {},
) {
    // Reading the value here subscribes this composable, so a change to the state recomposes the
    // button with the new enabled flag.
    val isEnabled = enabledState.value
    ToolbarButton(
        modifier = modifier,
        iconTint = iconTint,
        iconTintDisabled = iconTintDisabled,
        iconResId = iconResId,
        enabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
fun ToolbarButton(
    modifier: Modifier = Modifier,
    iconTint: Color? = ArtaTheme.colors.text,
    iconTintDisabled: Color? = ArtaTheme.colors.text30,
    @DrawableRes iconResId: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Image(
        painter = rememberVectorPainter(ImageVector.vectorResource(iconResId)),
        contentDescription = null,
        modifier = modifier.clickable(
            enabled = enabled,
            onClick = onClick
        ),
        colorFilter = if (enabled) {
            iconTint?.let { ColorFilter.tint(it, BlendMode.SrcIn) }
        } else {
            iconTintDisabled?.let { ColorFilter.tint(it, BlendMode.SrcIn) }
        }
    )
}
