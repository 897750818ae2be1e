/*
 * Styles for both system bars, each defaulting to DARK with a non-transparent navigation bar.
 * Unlike RequestedSystemBarsStyle, navigationBar does not copy statusBar.
 */
package org.cyridex.aiart.interactors.navigation

data class SystemBarsStyle(
    val statusBar: SystemBarStyle = SystemBarStyle.DARK,
    val navigationBar: SystemBarStyle = SystemBarStyle.DARK,
    val isTransparentNavigationBar: Boolean = false,
) {

    /**
     * With defaults this gives SystemBarsStyle(statusBar=DARK, navigationBar=DARK,
     * isTransparentNavigationBar=false).
     */
    override fun toString(): String =
        buildString {
            append("SystemBarsStyle(")
            append("statusBar=$statusBar")
            append(", ")
            append("navigationBar=$navigationBar")
            append(", ")
            append("isTransparentNavigationBar=$isTransparentNavigationBar")
            append(")")
        }
}
