/*
 * Color data for dark-theme gradients. The lists give colors spaced evenly along the gradient. The
 * arrays pair a position from 0 to 1 with a color, which is the Pair<Float, Color> color-stop form
 * that Compose Brush gradient factories take.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

import androidx.compose.ui.graphics.Color

object GradientDarkTokens {
    val AccentButton = listOf(
        Color(0xFFD46AFF),
        Color(0xFF8128A5),
    )
    /**
     * Goes from white at 0x59 alpha (about 35%) at the start to fully transparent at the midpoint.
     * Under the default clamp tiling, the second half stays transparent.
     */
    val AccentButtonBorder = arrayOf(
        0f to Color(0x59FFFFFF),
        .5f to Color(0x00FFFFFF),
    )
    val NormalButton = listOf(
        Color(0xFF292C33),
        Color(0xFF1E2024),
    )
    /**
     * Same fade as the accent border, but it starts at a weaker 0x19 alpha, about 10%.
     */
    val NormalButtonBorder = arrayOf(
        0f to Color(0x19FFFFFF),
        .5f to Color(0x00FFFFFF),
    )
    val PremiumButton = listOf(
        Color(0xFF00B4E0),
        Color(0xFF0547A8),
    )
    val InstagramButton = listOf(
        Color(0xFFFFCB00),
        Color(0xFFFF0000),
        Color(0xFFED00EE),
    )
    /**
     * Both stops use the same RGB, and alpha goes from 0 to full, so the gradient fades from
     * transparent into the solid dark color.
     */
    val ButtonBoxBackground = listOf(
        Color(0x0016171B),
        Color(0xFF16171B),
    )
}
