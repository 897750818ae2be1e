/*
 * Modifier factory that ignores its Int argument and always returns mediumMargin bottom padding,
 * giving every index the same vertical gap.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal val RadioButtonComposable6Item1 =
    @Composable { _: Int ->
        Modifier.padding(
            bottom = ArtaTheme.dimens.mediumMargin,
        )
    }
