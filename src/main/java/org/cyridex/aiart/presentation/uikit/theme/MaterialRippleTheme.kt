/*
 * Provides a ripple theme that uses the current theme background as its colour and
 * DefaultRippleAlpha for its alpha values.
 */
@file:Suppress("DEPRECATION_ERROR")

package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

internal object MaterialRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = ArtaTheme.colors.background

    @Composable
    override fun rippleAlpha(): RippleAlpha = DefaultRippleAlpha
}
