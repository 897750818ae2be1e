/*
 * Composable that draws the ic_share drawable centred in the supplied BoxScope, tinted with
 * ArtaTheme.colors.tint when enabled is true and tint30 when it is false.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal object NormalButtonSingleton7 {
  @Composable
  operator fun invoke(scope: BoxScope, enabled: Boolean) {
    with(scope) {
      // With contentDescription set to null, this Image gives no accessibility label of its own.
      Image(
        painter = painterResource(id = R.drawable.ic_share),
        contentDescription = null,
        modifier = Modifier.align(alignment = Alignment.Center),
        colorFilter = ColorFilter.tint(if (enabled) ArtaTheme.colors.tint else ArtaTheme.colors.tint30)
      )
    }
  }
}
