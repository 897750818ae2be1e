/*
 * Draws the undo icon centred in its parent Box, tinted with the theme's text colour when enabled
 * and text30 when not. It differs from the redo icon only in drawable and colour pair, and it
 * likewise needs a BoxScope receiver for align.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * A null contentDescription hides the image from accessibility services, so the surrounding
 * element has to supply any label.
 */
internal val CircleButtonUndoIcon: @Composable BoxScope.(Boolean) -> Unit =
    { enabled ->
        val color = if (enabled)
            ArtaTheme.colors.text
        else
            ArtaTheme.colors.text30

        Image(
            painter = painterResource(id = R.drawable.ic_editor_undo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(color)
        )
    }
