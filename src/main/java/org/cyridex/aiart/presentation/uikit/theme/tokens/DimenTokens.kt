/*
 * Fixed dp sizes for layout and component dimensions. Several values are set from others rather
 * than given as literals, so changing a base margin also changes every size defined from it.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

import androidx.compose.ui.unit.dp

object DimenTokens {
    val LargeMargin = 32.dp
    val BigMargin = 24.dp
    val MediumMargin = 16.dp
    val Margin6 = 6.dp
    val Margin12 = 12.dp
    val SmallMargin = 8.dp
    val Base = 64.dp

    /**
     * Set from BigMargin, so it is 24.dp.
     */
    val IconSize24 = BigMargin

    val DefaultTopBarHeight = 56.dp
    /**
     * Set from the top bar height, so it is 56.dp.
     */
    val DefaultAccentButtonHeight = DefaultTopBarHeight
    /**
     * Set from LargeMargin, so it is 32.dp.
     */
    val DefaultAccentSmallButtonHeight = LargeMargin
    val DefaultAccentDialogButtonHeight = 44.dp
    val DefaultSquareAccentButtonHeight = 64.dp
    /**
     * Set from the square button height, so it is 64.dp.
     */
    val DefaultCycleAccentButtonHeight = DefaultSquareAccentButtonHeight
    val DefaultButtonBottomPadding = 150.dp
    val DefaultButtonBottomSecondPadding = 106.dp

    /**
     * Goes through DefaultAccentSmallButtonHeight to LargeMargin, so it is 32.dp and follows any
     * change to either one.
     */
    val DefaultProgressSize = DefaultAccentSmallButtonHeight

    val MessageItemBubbleWidth = 256.dp
    val messageItemBubbleButtonSize = 36.dp

    val DefaultTabletLimitWidth = 600.dp
    val DefaultTabletDialogWidth = 500.dp
}
