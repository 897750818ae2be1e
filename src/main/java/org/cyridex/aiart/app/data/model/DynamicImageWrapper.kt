package org.cyridex.aiart.app.data.model

/**
 * An image with the path it was loaded from.
 */
data class DynamicImageWrapper(
    val dynamicImage: DynamicImage,
    val dynamicPath: DynamicPath,
)
