/*
 * Contract for showing or hiding the system bars and switching their dark or light styling.
 */
package org.cyridex.aiart.app.utils

interface SystemBarsController {

    fun showSystemBars()

    fun hideSystemBars()

    fun makeNavigationBarDark()

    fun makeNavigationBarLight(isTransparentBackground: Boolean = false)

    fun makeStatusBarDark()

    fun makeStatusBarLight()
}
