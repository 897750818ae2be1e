/*
 * Supplies a composable Modifier that pads only the bottom edge by the theme's mediumMargin,
 * keeping the start, top and end edges at zero.
 */
package org.cyridex.aiart.presentation.features.questionnaire.questions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal object Question4Padding {
    /**
     * Reads ArtaTheme.dimens, so it can only be called during composition.
     */
    @Composable
    operator fun invoke(
        index: Int
    ): Modifier = Modifier.padding(
        0.dp,
        0.dp,
        0.dp,
        ArtaTheme.dimens.mediumMargin
    )
}
