/*
 * Composable lambda that fills its parent with a Box and lays out a RadioGroup over three fixed
 * strings, drawing each option through RadioButtonComposable1 with mediumMargin padding on every
 * side.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal val RadioButtonComposable2 =
    @Composable {
        // The Box fills all available space, so the padded group is measured against the full
        // parent bounds.
        Box(modifier = Modifier.fillMaxSize()) {
            RadioGroup(
                onSelect = { },
                items = listOf("A", "B", "C"),
                itemContent = RadioButtonComposable1,
                modifier = Modifier
                    .padding(all = ArtaTheme.dimens.mediumMargin),
            )
        }
    }
