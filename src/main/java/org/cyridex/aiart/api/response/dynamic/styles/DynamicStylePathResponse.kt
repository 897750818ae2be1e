/*
 * Serializable list of dynamic style files, each with a path and a version.
 */
package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.Serializable

/**
 * The list of dynamic styles: where each style's json lies and its version. styles may be null.
 */
@Serializable
data class DynamicStylePathResponse(
    val styles: List<StylePathInfo>?,
) {
    /**
     * path and version have no defaults, so a JSON entry lacking either fails to decode.
     */
    @Serializable
    data class StylePathInfo(
        val path: String,
        val version: Int,
    )
}
