/*
 * Holds fixed ARGB colors for the dark palette as Compose Color constants. The first byte is
 * alpha, so each 0x4C entry is about 30% opaque (76/255) and shares its RGB with the full-strength
 * color of the matching name.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

import androidx.compose.ui.graphics.Color

object ColorDarkTokens {
    val AccentText30 = Color(0x4CFFFFFF)
    val Text30 = Color(0x4C899199)

    val Tint = Color(0xFFD46AFF)
    val AccentText = Color(0xFFFFFFFF)
    val Error = Color(0xFFFF453A)
    val Text = Color(0xFF899199)
    val Tint30 = Color(0x4CD46AFF)

    val LabelTone = Color(0xFFFF287A)

    val Background = Color(0xFF131215)
    val BackgroundSecond = Color(0xFF1E1E21)
    val BackgroundPanel = Color(0xFF292C33)
    /**
     * An alpha of 0xC0 is 192/255, so this is black at about 75% opacity.
     */
    val BackgroundTransparent = Color(0xC0000000)
    val OuterShadow = Color(0xFF1A1C22)
    val DownInnerShadow = Color(0xFF31363E)
    /**
     * An alpha of 0x0D is 13/255, so this is white at about 5% opacity.
     */
    val Divider = Color(0x0DFFFFFF)
}
