/*
 * Builds the Modifier for a radio option: bottom padding equal to the theme's mediumMargin.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
internal fun radioButtonLambda211(index: Int): Modifier {
    // The result is the same for every index value.
    return Modifier.padding(bottom = ArtaTheme.dimens.mediumMargin)
}
