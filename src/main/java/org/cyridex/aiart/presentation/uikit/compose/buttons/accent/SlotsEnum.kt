/*
 * Lists three internal slot keys: Main, Icon and MainText.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.accent

internal enum class SlotsEnum {
    Main,
    Icon,
    MainText
}
