/*
 * Composable lambda that fills its parent and shows a GridRadioGroup over four emoji skin drawable
 * ids. Each entry is drawn by RadioButtonComposable5. The factories RadioButtonComposable6Item1
 * and RadioButtonComposable6Item2 add per-index spacing on top of the group's mediumMargin
 * padding.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

internal val RadioButtonComposable6 =
    @Composable {
        Box(modifier = Modifier.fillMaxSize()) {
            // The list holds resource ids, not labels, so the item renderer receives Ints that it
            // uses as image ids.
            val items = listOf(
                R.drawable.ic_emoji_skin_yellow,
                R.drawable.ic_emoji_skin_white,
                R.drawable.ic_emoji_skin_chocolate,
                R.drawable.ic_emoji_skin_black,
            )
            // Both factories map an Int to a Modifier and read ArtaTheme, so they can only be
            // called during composition.
            GridRadioGroup(
                modifier = Modifier
                    .padding(all = ArtaTheme.dimens.mediumMargin),
                groupModifierFactory1 = RadioButtonComposable6Item1,
                groupModifierFactory2 = RadioButtonComposable6Item2,
                items = items,
                itemContent = RadioButtonComposable5,
            )
        }
    }
