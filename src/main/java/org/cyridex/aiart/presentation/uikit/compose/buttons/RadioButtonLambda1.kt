/*
 * Renders one option of a radio-button group as an always-enabled RectangleRadioButton, labelled
 * with item, that fills all the space it is given.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
internal fun ColumnScope.RadioButtonLambda1(item: String, selected: Boolean) {
    if (selected) {
        // Prints the item to standard output on every composition in which selected is true.
        println("selected $item")
    }

    RectangleRadioButton(
        enabled = true,
        text = item.toTextUi(),
        selected = selected,
        modifier = Modifier.fillMaxHeight().fillMaxWidth()
    )
}
