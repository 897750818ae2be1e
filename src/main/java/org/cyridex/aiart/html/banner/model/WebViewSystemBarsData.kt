/*
 * Holds three system-bar appearance flags, and data-class equality compares all three.
 */
package org.cyridex.aiart.html.banner.model

public data class WebViewSystemBarsData(
    val isDarkStatusBar: Boolean,
    val isDarkNavigationBar: Boolean,
    val isTransparentNavigationBar: Boolean,
)
