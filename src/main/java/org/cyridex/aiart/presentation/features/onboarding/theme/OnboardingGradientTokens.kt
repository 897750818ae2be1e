/*
 * Colour stop lists for onboarding gradients, kept in order from start to end. Each list is meant
 * to be handed to a brush.
 */
package org.cyridex.aiart.presentation.features.onboarding.theme

import androidx.compose.ui.graphics.Color

object OnboardingGradientTokens {

    /**
     * Both stops are the same opaque white, so a brush built from it draws a flat fill.
     */
    val button: List<Color> = listOf(
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),
    )

    val text: List<Color> = listOf(
        Color(0xFFFF00C3),
        Color(0xFF9B3BFC),
        Color(0xFF6E62FF),
        Color(0xFF00E7FF)
    )

    /**
     * If the stops are spaced evenly, repeating a colour widens its band: the last colour fills
     * ten of the thirteen stops and covers most of the span.
     */
    val textLong: List<Color> = listOf(
        Color(0xFFEB02FF),
        Color(0xFFEB02FF),
        Color(0xFF5C70EC),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
        Color(0xFF01CAD8),
    )

    val input: List<Color> = listOf(
        Color(0xFF00DCFF),
        Color(0xFF008BFF),
    )

    /**
     * The transparent middle stop fades the border out between the two faint ends.
     */
    val cardBorder: List<Color> = listOf(
        Color(0x16FFFFFF),
        Color(0x00000000),
        Color(0x19FFFFFF),
    )

    /**
     * Starts fully transparent and ends opaque, so content above fades into the dark bottom.
     */
    val backgroundBottom: List<Color> = listOf(
        Color(0x00080E30),
        Color(0xD3070618),
        Color(0xFF050618),
        Color(0xFF040618)
    )
}
