/*
 * Enum keys that share names with three of the DimenTokens margins.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

enum class DimenKeyTokens {
    BigMargin,
    MediumMargin,
    SmallMargin,
}
