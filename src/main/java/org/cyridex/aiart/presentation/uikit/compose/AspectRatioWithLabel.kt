/*
 * Draws a label followed by a row of aspect-ratio buttons, one per AspectRatioUi entry, and
 * reports the clicked entry through onValueChangeFinished. AspectRatioWithLabel gives the label a
 * minimum width and splits the remaining width evenly among the RatioBtn calls, with a theme
 * margin between neighbours. RatioBtn chooses its icon, tint and border from the item's ratio and
 * selected flag, follows the item's isEnabled flag, and overlays a premium badge when isPrem is
 * set. No selection state is kept here, so the caller must pass updated values for the highlight
 * to move.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun AspectRatioWithLabel(
    modifier: Modifier = Modifier,
    label: TextUi,
    values: List<AspectRatioUi>,
    onValueChangeFinished: (AspectRatioUi) -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The label gets at least 120dp, and the inner Row's weight then takes all the width left
        // in the outer Row.
        TextUiCompose(label, modifier = Modifier.widthIn(min = 120.dp))
        Row(
            modifier = Modifier.weight(weight = 1f),
            horizontalArrangement = Arrangement.End,
        ) {
            // Every button has weight 1, so with two values each takes half of the width left
            // after the spacer.
            values.forEachIndexed { index, item ->
                RatioBtn(
                    modifier = Modifier.weight(weight = 1f),
                    item = item,
                    onClick = { onValueChangeFinished(item) },
                )
                // A spacer goes only between items: with two values, index 0 gets one and index 1
                // (size - 1) does not, so there is no trailing gap.
                if (index < values.size - 1) {
                    Spacer(
                        modifier = Modifier.width(width = ArtaTheme.dimens.mediumMargin),
                    )
                }
            }
        }
    }
}

/**
 * One enabled, selected free ratio and one disabled, premium ratio, so the preview shows both the
 * highlight and the badge.
 */
@UiComponentPreview
@Composable
private fun AspectRatioWithLabelPreview() {
    AspectRatioWithLabel(
        modifier = Modifier.padding(horizontal = 24.dp),
        label = R.string.app_name.toTextUi(),
        values = listOf(
            AspectRatioUi(AspectRatioUi.Ratio.RATIO_1_1, isPrem = false, isEnabled = true, selected = true),
            AspectRatioUi(AspectRatioUi.Ratio.RATIO_2_3, isPrem = true, isEnabled = false, selected = false),
        ),
    )
}

@Composable
private fun RatioBtn(
    modifier: Modifier = Modifier,
    item: AspectRatioUi,
    onClick: () -> Unit = {},
) {
    val roundedShape = ArtaTheme.shapes.corner24
    val text = item.aspectRatio.value
    // Selected items draw the icon and text in the tint colour and get a tint border. Unselected
    // items use a transparent border of the same 1dp width, so the button size stays the same when
    // selection changes.
    val color = if (item.selected) ArtaTheme.colors.tint else ArtaTheme.colors.text
    val borderColor = if (item.selected) ArtaTheme.colors.tint else colorResource(R.color.transparent)
    // The when covers every Ratio constant without an else, so a new constant will not compile
    // until it gets an icon here.
    val iconResId = when (item.aspectRatio) {
        AspectRatioUi.Ratio.RATIO_1_1 -> R.drawable.ic_ratio_1_1
        AspectRatioUi.Ratio.RATIO_2_3 -> R.drawable.ic_ratio_2_3
    }
    // The Box is 36dp tall and the button 32dp, aligned bottom-end with 4dp end padding, which
    // leaves 4dp above and to the right for the badge to overhang the corner.
    Box(modifier = modifier.height(36.dp)) {
        NormalButton(
            modifier = Modifier
                .height(32.dp)
                .padding(end = 4.dp)
                .border(width = 1.dp, color = borderColor, shape = roundedShape)
                .align(Alignment.BottomEnd),
            onClick = onClick,
            enabled = item.isEnabled,
            clickable = item.isEnabled,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(roundedShape),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = rememberVectorPainter(ImageVector.vectorResource(iconResId)),
                    contentDescription = text,
                    colorFilter = ColorFilter.tint(color),
                )
                TextCompose(
                    text = text,
                    color = color,
                    style = ArtaTheme.typography.roboto15Bold,
                )
            }
        }
        // Premium badge drawn over the top end corner of the button
        if (item.isPrem) {
            Image(
                painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_prem)),
                contentDescription = text,
                modifier = Modifier
                    .size(size = 24.dp)
                    .align(Alignment.TopEnd),
            )
        }
    }
}
