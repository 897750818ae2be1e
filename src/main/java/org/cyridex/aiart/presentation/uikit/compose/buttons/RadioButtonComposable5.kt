/*
 * Row-scoped item renderer keyed by an Int. When selected it logs that Int, then draws an
 * always-enabled SquareRadioButton that uses the same Int as its imageId.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val RadioButtonComposable5: @Composable RowScope.(index: Int, selected: Boolean) -> Unit =
    @Composable { index, selected ->
        if (selected) {
            println("selected $index")
        }
        // The received Int is passed unchanged as imageId; RadioButtonComposable6 supplies
        // drawable ids as its items.
        SquareRadioButton(
            imageId = index,
            selected = selected,
            enabled = true,
            modifier = Modifier,
        )
    }
