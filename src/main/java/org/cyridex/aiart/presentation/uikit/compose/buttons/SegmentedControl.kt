package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * A row of equal-width segments on a panel of the given shape; the selected one is filled with
 * selectedColor in itemShape. A tap on a segment reports it through onItemSelection; the caller
 * holds the selection. Items are compared with equals.
 */
@Composable
fun <T> SegmentedControl(
    items: List<T>,
    selectedItem: T,
    onItemSelection: (T) -> Unit,
    shape: Shape = ArtaTheme.shapes.corner10,
    itemShape: Shape = ArtaTheme.shapes.corner8,
    modifier: Modifier = Modifier,
    contentPadding: Dp = ArtaTheme.dimens.smallMargin,
    selectedColor: Color = ArtaTheme.colors.tint,
    content: @Composable (T) -> Unit,
) {
    Row(
        modifier = modifier
            .clip(shape)
            .background(ArtaTheme.colors.backgroundPanel),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items.forEach { item ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(itemShape)
                    .background(if (item == selectedItem) selectedColor else Color.Transparent)
                    .clickable { onItemSelection(item) }
                    .padding(contentPadding),
                contentAlignment = Alignment.Center,
            ) {
                content(item)
            }
        }
    }
}
