/*
 * Picks a dialog width from the width the parent allows and passes it to the caller's content,
 * which decides how to use it.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun DialogBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxWithConstraintsScope.(width: Dp) -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // dialog width = max if phone screen small, tablet dp - if tablet
        val width = if (maxWidth >= ArtaTheme.dimens.defaultTabletLimitWidth) {
            ArtaTheme.dimens.defaultTabletDialogWidth
        } else {
            maxWidth
        }

        // The width is only handed over and not applied to the box; the content can still read the
        // full constraints through its scope.
        content(width)
    }
}
