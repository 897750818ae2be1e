/*
 * Composable that draws the text "123", converted with toTextUi, centred in the BoxScope it is
 * given, padded by 16 dp and coloured with ArtaTheme.colors.tint.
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

internal object NormalButtonSingleton3 {
  @Composable
  operator fun invoke(scope: BoxScope, enabled: Boolean) {
    // with(scope) makes BoxScope the receiver, which Modifier.align needs; align exists only
    // inside a BoxScope.
    with(scope) {
      TextUiCompose(
        text = "123".toTextUi(),
        modifier = Modifier.padding(16.dp).align(alignment = Alignment.Center),
        color = ArtaTheme.colors.tint
      )
    }
  }
}
