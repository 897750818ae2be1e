/*
 * Enum keys that share names with ten of the fourteen ColorDarkTokens colors.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

enum class ColorSchemeKeyTokens {
    AccentText30,
    Text30,
    Tint,
    AccentText,
    Error,
    Text,
    Tint30,
    LabelTone,
    Background,
    BackgroundTransparent,
}
