/*
 * Modifier factory that picks horizontal padding by index: index 0 gets end padding and every
 * other index gets start padding, both of smallMargin.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal val RadioButtonComposable6Item2 =
    @Composable { index: Int ->
        if (index == 0) {
            Modifier
                .padding(
                    end = ArtaTheme.dimens.smallMargin,
                )
        } else {
            Modifier
                .padding(
                    start = ArtaTheme.dimens.smallMargin,
                )
        }
    }
