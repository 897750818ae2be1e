@file:JvmName("TypographyTokensKt")

package org.cyridex.aiart.presentation.uikit.theme.tokens

import I0.TextStyle
import N0.FontFamily
import N0.FontStyle

/**
 * Top-level base for every token; the file name keeps the TypographyTokensKt class for Java
 * callers.
 */
public val DefaultTextStyle: TextStyle = TextStyle.Default.copy(
    fontFamily = FontFamily.Default,
    fontStyle = FontStyle.Normal,
)
