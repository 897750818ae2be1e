/*
 * Pairs a DynamicStyle with its DynamicStyleInfo so both are passed together.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicStyleWithInfo(
    val style: DynamicStyle,
    val info: DynamicStyleInfo
)
