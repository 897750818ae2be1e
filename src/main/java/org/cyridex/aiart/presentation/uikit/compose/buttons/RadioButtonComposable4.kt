/*
 * Composable lambda that fills its parent and lays out a RadioGroup over three strings. Each
 * option is rendered by RadioButtonComposable3, so selected entries are logged and drawn as
 * full-width SimpleRadioButtons.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal val RadioButtonComposable4 =
    @Composable {
        Box(modifier = Modifier.fillMaxSize()) {
            // Only horizontal padding is applied, so the group meets the top and bottom edges of
            // the Box.
            RadioGroup(
                options = listOf("Abcd", "Bcd", "Cd"),
                content = RadioButtonComposable3,
                modifier = Modifier
                    .padding(
                        horizontal = ArtaTheme.dimens.mediumMargin,
                    ),
            )
        }
    }
