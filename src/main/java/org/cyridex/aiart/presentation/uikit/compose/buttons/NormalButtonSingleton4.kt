/*
 * Lays out two enabled NormalButton instances in a full-width Column padded by
 * ArtaTheme.dimens.bigMargin, each with a do-nothing click handler and its own background from
 * `ComposableSingletons$NormalButtonKt`. The first button is stretched to full width. The second
 * sits in a full-width Box aligned CenterEnd, so its modifier does not stretch it and it rests
 * against the end edge.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal object NormalButtonSingleton4 {
  @Composable
  operator fun invoke() {
    // The Spacer between the buttons takes ArtaTheme.dimens.defaultAccentButtonHeight as its
    // height, so the gap follows that theme dimension.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(ArtaTheme.dimens.bigMargin),
      content = {
        NormalButton(
          modifier = Modifier.fillMaxWidth().wrapContentHeight(),
          isEnabled = true,
          onClick = NormalButtonEmptyLambda4Inner1Inner1,
          background = `ComposableSingletons$NormalButtonKt`.lambda_1
        )
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.defaultAccentButtonHeight))
        Box(
          modifier = Modifier.fillMaxWidth(),
          content = {
            NormalButton(
              modifier = Modifier.wrapContentHeight().align(alignment = Alignment.CenterEnd),
              isEnabled = true,
              onClick = NormalButtonEmptyLambda4Inner2Inner1,
              background = `ComposableSingletons$NormalButtonKt`.lambda_2
            )
          }
        )
      }
    )
  }
}
