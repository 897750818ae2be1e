/*
 * Holds sample compositions for PanelButton. lambda_1 stacks four full-width buttons in a padded
 * column to show the selected and unselected states. lambda_2 shows a single button stretched to
 * fill a box of fixed height. All samples share the same placeholder text and avatar icon, so only
 * the flags differ between them.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

object `ComposableSingletons$PanelButtonKt` {
    internal val lambda_1: @Composable () -> Unit =
        {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
            ) {
                // The four calls cover isSelected true and false, each once with isEnabled = true
                // and once with isWithInfoIcon = true. Parameters that are not passed fall back to
                // PanelButton's defaults.
                PanelButton(
                    isSelected = true,
                    isEnabled = true,
                    modifier = Modifier.fillMaxWidth(),
                    text = "123".toTextUi(),
                    icon = R.drawable.ic_header_button_avatars,
                )
                PanelButton(
                    isSelected = true,
                    isWithInfoIcon = true,
                    modifier = Modifier.fillMaxWidth(),
                    text = "123".toTextUi(),
                    icon = R.drawable.ic_header_button_avatars,

                    )
                PanelButton(
                    isSelected = false,
                    isEnabled = true,
                    modifier = Modifier.fillMaxWidth(),
                    text = "123".toTextUi(),
                    icon = R.drawable.ic_header_button_avatars,
                )
                PanelButton(
                    isSelected = false,
                    isWithInfoIcon = true,
                    modifier = Modifier.fillMaxWidth(),
                    text = "123".toTextUi(),
                    icon = R.drawable.ic_header_button_avatars,

                    )
            }
        }

    /**
     * wrapContentHeight comes first, so a larger minimum height from the parent is relaxed before
     * height(100.dp) applies. The box then stays 100 dp tall and is centered vertically in any
     * extra space.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .wrapContentHeight()
                    .height(100.dp)
            ) {
                // Filling both axes stretches the button to the box's 100 dp height and the full
                // width available, so align(Alignment.Center) only takes effect if PanelButton
                // measures smaller than that.
                PanelButton(
                    isSelected = false,
                    isEnabled = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .align(Alignment.Center),
                    text = "123".toTextUi(),
                    icon = R.drawable.ic_header_button_avatars,

                    )
            }
        }
}
