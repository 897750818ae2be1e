/*
 * Defines a composable lambda that renders Settings with no items, a text state holding "-"
 * converted by toTextUi, and four empty callbacks, needing no view model.
 */
package org.cyridex.aiart.presentation.features.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import org.cyridex.aiart.presentation.uikit.util.toTextUi

// Settings content with empty items and no-op callbacks
internal val settingsScreenContent = @Composable {
    Settings(
        emptyList(),
        mutableStateOf("-".toTextUi()),
        {},
        {},
        {},
        {},
    )
}
