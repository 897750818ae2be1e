/*
 * Installs the app's theme for a composable subtree. ArtaTheme keeps one remembered color scheme
 * and one gradient scheme per call site, refreshes them from its arguments on every recomposition,
 * and provides them through composition locals along with ripple, shapes, typography, dimens and
 * text colors. Its parameters default to the values already in scope, so a nested call overrides
 * only what it passes.
 */
@file:JvmName("ArtaThemeKt")
@file:Suppress("DEPRECATION_ERROR")

package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * The selection highlight is the tint at this alpha, so an opaque tint becomes 40% opaque behind
 * selected text.
 */
const val TextSelectionBackgroundOpacity = 0.4f

@Composable
fun ArtaTheme(
    colorScheme: ColorScheme = ArtaTheme.colors,
    gradientScheme: GradientScheme = ArtaTheme.gradients,
    shapes: Shapes = ArtaTheme.shapes,
    typography: Typography = ArtaTheme.typography,
    dimens: Dimens = ArtaTheme.dimens,
    content: @Composable () -> Unit,
) {
    // Remembered copies keep their identity; their state is refreshed from the passed schemes.
    val themeColorScheme = remember { colorScheme.copy() }
    // Runs on every recomposition; only colors whose value actually differs notify the composables
    // that read them.
    themeColorScheme.updateColorSchemeFrom(colorScheme)
    val themeGradientScheme = remember { gradientScheme.copy() }
    themeGradientScheme.updateGradientSchemeFrom(gradientScheme)
    val rippleIndication = rememberRipple()
    // Passed the remembered scheme, so the tint read inside is the one refreshed just above.
    val textSelectionColors = rememberTextSelectionColors(themeColorScheme)
    // Text and content colors are read from the argument scheme, not the remembered one, so these
    // locals receive new values whenever that scheme's colors change.
    CompositionLocalProvider(
        LocalColorScheme provides themeColorScheme,
        LocalGradientScheme provides themeGradientScheme,
        LocalIndication provides rippleIndication,
        LocalRippleTheme provides MaterialRippleTheme,
        LocalShapes provides shapes,
        LocalTypography provides typography,
        LocalDimens provides dimens,
        LocalTextColor provides colorScheme.text,
        LocalTextSelectionColors provides textSelectionColors,
        LocalContentColor provides colorScheme.background,
    ) {
        // Makes the typography's roboto17Regular style the default text style for all content.
        ProvideTextStyle(typography.roboto17Regular, content)
    }
}

@Composable
fun rememberTextSelectionColors(colorScheme: ColorScheme): TextSelectionColors {
    // Both the handle and the highlight come from the tint (accent) color, which stands out from
    // the background.
    val primaryColor = colorScheme.tint
    // Keyed on the tint alone, so new selection colors are built only when the tint changes.
    return remember(primaryColor) {
        TextSelectionColors(
            handleColor = primaryColor,
            backgroundColor = primaryColor.copy(
                alpha = TextSelectionBackgroundOpacity,
            ),
        )
    }
}

/**
 * Ripple alphas for each interaction state, strongest when pressed (0.4) and faintest on hover
 * (0.08).
 */
internal val DefaultRippleAlpha =
    RippleAlpha(
        draggedAlpha = 0.16f,
        focusedAlpha = 0.12f,
        hoveredAlpha = 0.08f,
        pressedAlpha = 0.4f,
    )
