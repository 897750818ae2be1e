/*
 * Pairs a DynamicImage with its DynamicPath so both travel as one value.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicImageWrapper(
    val dynamicImage: DynamicImage,
    val dynamicPath: DynamicPath,
)
