/*
 * Composable that shows one disabled NormalButton, stretched to full width and centred in a
 * full-width Box padded by ArtaTheme.dimens.bigMargin, with a do-nothing click handler and
 * `ComposableSingletons$NormalButtonKt`.lambda_4 as background.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal object NormalButtonSingleton6 {
  @Composable
  operator fun invoke() {
    // align comes from this Box's content scope, so the button has to stay a direct child of the
    // Box.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(ArtaTheme.dimens.bigMargin),
      content = {
        NormalButton(
          modifier = Modifier.fillMaxWidth().wrapContentHeight().align(alignment = Alignment.Center),
          isEnabled = false,
          onClick = NormalButtonEmptyLambda6Inner1Inner1,
          background = `ComposableSingletons$NormalButtonKt`.lambda_4
        )
      }
    )
  }
}
