package org.cyridex.aiart.app.data.model

/**
 * A style with the path it was loaded from.
 */
data class DynamicStyleWrapper(
    val dynamicStyle: DynamicStyle,
    val dynamicPath: DynamicPath,
)
