/*
 * Holds the app's color palette as observable Compose state and supplies the dark palette as the
 * default value of the color composition local. Each color is a mutableStateOf field with
 * structural equality, so a composable that reads a color recomposes when its value changes, while
 * assigning an equal color triggers nothing. ArtaTheme remembers a copy of a scheme and, on each
 * recomposition, pushes new values into it with updateColorSchemeFrom. The setters are internal,
 * so code outside the module can read the colors but not change them.
 */
package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import org.cyridex.aiart.presentation.uikit.theme.tokens.ColorDarkTokens

/**
 * Marked Stable because every color is snapshot state, which lets Compose skip composables that
 * receive the same instance.
 */
@Stable
class ColorScheme(
    accentText30: Color,
    text30: Color,
    tint: Color,
    accentText: Color,
    error: Color,
    text: Color,
    tint30: Color,
    labelTone: Color,
    background: Color,
    backgroundSecond: Color,
    backgroundPanel: Color,
    backgroundTransparent: Color,
    outerShadow: Color,
    downInnerShadow: Color,
    divider: Color,
) {
    /**
     * The constructor parameters only seed the state; later values arrive through the internal
     * setters, which updateColorSchemeFrom uses.
     */
    var accentText30: Color by mutableStateOf(accentText30, structuralEqualityPolicy())
        internal set
    var text30: Color by mutableStateOf(text30, structuralEqualityPolicy())
        internal set
    var tint: Color by mutableStateOf(tint, structuralEqualityPolicy())
        internal set
    var accentText: Color by mutableStateOf(accentText, structuralEqualityPolicy())
        internal set
    var error: Color by mutableStateOf(error, structuralEqualityPolicy())
        internal set
    var text: Color by mutableStateOf(text, structuralEqualityPolicy())
        internal set
    var tint30: Color by mutableStateOf(tint30, structuralEqualityPolicy())
        internal set
    var labelTone: Color by mutableStateOf(labelTone, structuralEqualityPolicy())
        internal set
    /**
     * background also feeds defaultBackgroundColor and backgroundGradient, and ArtaTheme provides
     * it as the content color.
     */
    var background: Color by mutableStateOf(background, structuralEqualityPolicy())
        internal set
    var backgroundSecond: Color by mutableStateOf(backgroundSecond, structuralEqualityPolicy())
        internal set
    var backgroundPanel: Color by mutableStateOf(backgroundPanel, structuralEqualityPolicy())
        internal set
    var backgroundTransparent: Color by mutableStateOf(
        backgroundTransparent,
        structuralEqualityPolicy(),
    )
        internal set
    var outerShadow: Color by mutableStateOf(outerShadow, structuralEqualityPolicy())
        internal set
    var downInnerShadow: Color by mutableStateOf(downInnerShadow, structuralEqualityPolicy())
        internal set
    var divider: Color by mutableStateOf(divider, structuralEqualityPolicy())
        internal set

    /** Names some screens use: the plain background, and the background fading out downwards. */
    val defaultBackgroundColor: Color get() = background
    /**
     * A new brush is built on each read. For example, an opaque black background gives a brush
     * that runs from opaque black at the top to fully transparent black at the bottom of the area
     * it fills.
     */
    val backgroundGradient: Brush get() = Brush.verticalGradient(listOf(background, background.copy(alpha = 0f)))

    /**
     * Returns a separate instance with its own state objects, so later changes to the copy never
     * affect the source. Omitted arguments take the source's current values, read at call time.
     */
    fun copy(
        accentText30: Color = this.accentText30,
        text30: Color = this.text30,
        tint: Color = this.tint,
        accentText: Color = this.accentText,
        error: Color = this.error,
        text: Color = this.text,
        tint30: Color = this.tint30,
        labelTone: Color = this.labelTone,
        background: Color = this.background,
        backgroundSecond: Color = this.backgroundSecond,
        backgroundPanel: Color = this.backgroundPanel,
        backgroundTransparent: Color = this.backgroundTransparent,
        outerShadow: Color = this.outerShadow,
        downInnerShadow: Color = this.downInnerShadow,
        divider: Color = this.divider,
    ): ColorScheme = ColorScheme(
        accentText30 = accentText30,
        text30 = text30,
        tint = tint,
        accentText = accentText,
        error = error,
        text = text,
        tint30 = tint30,
        labelTone = labelTone,
        background = background,
        backgroundSecond = backgroundSecond,
        backgroundPanel = backgroundPanel,
        backgroundTransparent = backgroundTransparent,
        outerShadow = outerShadow,
        downInnerShadow = downInnerShadow,
        divider = divider,
    )
}

/**
 * The dark palette from ColorDarkTokens; the app has no light scheme.
 */
internal fun darkColorScheme(): ColorScheme = ColorScheme(
    accentText30 = ColorDarkTokens.AccentText30,
    text30 = ColorDarkTokens.Text30,
    tint = ColorDarkTokens.Tint,
    accentText = ColorDarkTokens.AccentText,
    error = ColorDarkTokens.Error,
    text = ColorDarkTokens.Text,
    tint30 = ColorDarkTokens.Tint30,
    labelTone = ColorDarkTokens.LabelTone,
    background = ColorDarkTokens.Background,
    backgroundSecond = ColorDarkTokens.BackgroundSecond,
    backgroundPanel = ColorDarkTokens.BackgroundPanel,
    backgroundTransparent = ColorDarkTokens.BackgroundTransparent,
    outerShadow = ColorDarkTokens.OuterShadow,
    downInnerShadow = ColorDarkTokens.DownInnerShadow,
    divider = ColorDarkTokens.Divider,
)

/**
 * A static local does not track reads; ArtaTheme updates the provided instance in place with
 * updateColorSchemeFrom rather than providing a new one.
 */
internal val LocalColorScheme = staticCompositionLocalOf { darkColorScheme() }

/**
 * Assigns the fifteen colors one by one into the receiver, so each field notifies only its own
 * readers, and only when its value differs. This list must stay in step with the class fields and
 * with copy; a color left out here would keep its first value forever.
 */
internal fun ColorScheme.updateColorSchemeFrom(other: ColorScheme) {
    accentText30 = other.accentText30
    text30 = other.text30
    tint = other.tint
    accentText = other.accentText
    error = other.error
    text = other.text
    tint30 = other.tint30
    labelTone = other.labelTone
    background = other.background
    backgroundSecond = other.backgroundSecond
    backgroundPanel = other.backgroundPanel
    backgroundTransparent = other.backgroundTransparent
    outerShadow = other.outerShadow
    downInnerShadow = other.downInnerShadow
    divider = other.divider
}
