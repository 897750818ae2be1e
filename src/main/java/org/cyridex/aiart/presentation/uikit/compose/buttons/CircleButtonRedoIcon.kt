/*
 * Draws the redo icon centred in its parent Box, tinted with the theme's tint colour when enabled
 * and tint30 when not. The receiver is BoxScope, so it can only be called from Box content, and
 * that is what makes Modifier.align usable here.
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
 * With a null contentDescription, accessibility services skip the image, so any label has to come
 * from the surrounding element.
 */
internal val CircleButtonRedoIcon: @Composable BoxScope.(Boolean) -> Unit =
    { enabled ->
        val color = if (enabled)
            ArtaTheme.colors.tint
        else
            ArtaTheme.colors.tint30

        Image(
            painter = painterResource(id = R.drawable.ic_editor_redo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(color)
        )
    }
