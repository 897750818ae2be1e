/*
 * Draws a drag handle: a short, thin, rounded bar centred inside a box of adjustable height,
 * vertically centred within a Row.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun RowScope.DraggableThumb(
    modifier: Modifier,
    thumbHeight: Dp = 36.dp,
) {
    Box(
        modifier = modifier
            .align(Alignment.CenterVertically)
            .height(thumbHeight),
    ) {
        // The bar stays 56 by 2 dp whatever thumbHeight is. Clipping before background draws the
        // colour only inside the rounded shape.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(RoundedCornerShape(2.dp))
                .width(56.dp)
                .height(2.dp)
                .background(ArtaTheme.colors.text)
        )
    }
}
