/*
 * The status bar look a screen asks for: light or dark.
 */
package org.cyridex.aiart.app.navigation

enum class RequestedStatusBarState {
    LIGHT,
    DARK,
}
