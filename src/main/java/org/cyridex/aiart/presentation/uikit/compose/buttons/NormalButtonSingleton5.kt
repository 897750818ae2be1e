/*
 * Composable that draws the text "123" centred in the supplied BoxScope with 16 dp padding,
 * coloured by the enabled flag.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal object NormalButtonSingleton5 {
  @Composable
  operator fun invoke(scope: BoxScope, enabled: Boolean) {
    with(scope) {
      // Enabled true gives ArtaTheme.colors.tint and false gives tint30; text, padding and
      // alignment are the same in both states.
      TextUiCompose(
        text = "123".toTextUi(),
        modifier = Modifier.padding(16.dp).align(alignment = Alignment.Center),
        color = if (enabled) ArtaTheme.colors.tint else ArtaTheme.colors.tint30
      )
    }
  }
}
