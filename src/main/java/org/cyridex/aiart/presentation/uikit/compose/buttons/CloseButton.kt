/*
 * Shows BackButton with the close icon, keeping its default tint, round clip and padding, and
 * exposes only modifier and click.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.uikit.R

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    BackButton(
        modifier = modifier,
        iconPainter = painterResource(id = R.drawable.ic_close),
        onClick = onClick,
    )
}
