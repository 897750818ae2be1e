/*
 * Row-scoped item renderer for a string radio group. It logs the item while it is selected, then
 * draws a SimpleRadioButton that shows the item as its text and stretches to the full row width.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal val RadioButtonComposable3: @Composable RowScope.(item: String, selected: Boolean) -> Unit =
    @Composable { item, selected ->
        if (selected) {
            // Runs on every composition in which this item is selected, not just once per
            // selection change.
            println("selected $item")
        }

        // enabled is fixed to true, so this renderer never shows a disabled state.
        SimpleRadioButton(
            selected = selected,
            enabled = true,
            text = item.toTextUi(),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
        )
    }
