package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import org.cyridex.aiart.presentation.uikit.theme.tokens.ColorDarkTokens

/**
 * Outside an ArtaTheme these locals give the token defaults, so previews and bare compositions
 * still read a full set of values.
 */
internal val LocalDimens = staticCompositionLocalOf { Dimens() }

internal val LocalShapes = staticCompositionLocalOf { Shapes() }

internal val LocalTypography = staticCompositionLocalOf { Typography() }

/**
 * Colour for text that names none of its own; ArtaTheme provides the scheme's text colour.
 */
val LocalTextColor = compositionLocalOf { ColorDarkTokens.Text }
