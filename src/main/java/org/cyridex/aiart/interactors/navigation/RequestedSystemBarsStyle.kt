/*
 * Immutable request for status and navigation bar styles, where the navigation bar defaults to the
 * status bar's style.
 */
package org.cyridex.aiart.interactors.navigation

data class RequestedSystemBarsStyle(
    val statusBar: SystemBarStyle,
    val navigationBar: SystemBarStyle = statusBar,
    val isTransparentNavigationBar: Boolean = false,
) {

    /**
     * Prints enum names, so RequestedSystemBarsStyle(DARK) gives
     * RequestedSystemBarsStyle(statusBar=DARK, navigationBar=DARK,
     * isTransparentNavigationBar=false).
     */
    override fun toString(): String =
        buildString {
            append("RequestedSystemBarsStyle(")
            append("statusBar=$statusBar")
            append(", ")
            append("navigationBar=$navigationBar")
            append(", ")
            append("isTransparentNavigationBar=$isTransparentNavigationBar")
            append(")")
        }
}
