/*
 * Serializable response wrapping a single tag pack path, which must be present.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TagPackPathResponse(
    val path: String,
)
