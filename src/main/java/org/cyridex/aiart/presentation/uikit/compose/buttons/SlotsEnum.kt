/*
 * Private enum naming three slots, Main, Icon and MainText, in the buttons package.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

private enum class SlotsEnum {
    Main,
    Icon,
    MainText,
}
