/*
 * Supplies the undo and redo icons as composable lambdas that run inside a Box and take an enabled
 * flag. Each one draws its own drawable centered in the box and tints it with an ArtaTheme color
 * chosen by that flag.
 */
package org.cyridex.aiart.presentation.features.image_editor

import org.cyridex.aiart.presentation.features.image_editor.R as AppResourceIds
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * The BoxScope receiver is what makes align(Alignment.Center) available, and the null
 * contentDescription leaves the icon without a spoken label.
 */
internal val undoButtonLambda: @Composable BoxScope.(isEnabled: Boolean) -> Unit =
    { isEnabled ->
        Image(
            painter = painterResource(id = AppResourceIds.drawable.ic_editor_undo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(
                when {
                    !isEnabled -> ArtaTheme.colors.tint30
                    else -> ArtaTheme.colors.tint
                },
            ),
        )
    }

internal val redoButtonLambda: @Composable BoxScope.(isEnabled: Boolean) -> Unit =
    { isEnabled ->
        Image(
            painter = painterResource(id = AppResourceIds.drawable.ic_editor_redo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(
                when {
                    // This uses the same color rule as the undo icon, so both icons switch tints
                    // the same way when their enabled flag changes.
                    !isEnabled -> ArtaTheme.colors.tint30
                    else -> ArtaTheme.colors.tint
                },
            ),
        )
    }
