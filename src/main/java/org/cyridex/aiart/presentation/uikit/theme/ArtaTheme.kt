/*
 * Gives composables read access to the current theme: each property reads the matching composition
 * local, so it returns the value that the nearest enclosing ArtaTheme composable provided. The
 * getters only read locals, so they can be called from any composable.
 */
package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ArtaTheme {
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalColorScheme.current
    val dimens: Dimens
        @Composable
        @ReadOnlyComposable
        get() = LocalDimens.current
    val gradients: GradientScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalGradientScheme.current
    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
