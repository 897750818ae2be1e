package org.cyridex.aiart.presentation.uikit.compose.icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A drawable at the 24dp icon size, without content description.
 */
@Composable
fun MediumIcon(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier.size(24.dp),
    )
}

/**
 * A drawable at the 16dp icon size, without content description.
 */
@Composable
fun SmallIcon(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier.size(16.dp),
    )
}
