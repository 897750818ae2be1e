/*
 * Defines the base TextStyle that every token in TypographyTokens copies: Compose's defaults with
 * the default font family and upright style.
 */
@file:JvmName("TypographyTokensKt")

package org.cyridex.aiart.presentation.uikit.theme.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle

public val DefaultTextStyle: TextStyle = TextStyle.Default.copy(
    fontFamily = FontFamily.Default,
    fontStyle = FontStyle.Normal,
)
