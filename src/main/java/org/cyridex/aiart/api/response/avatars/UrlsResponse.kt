/*
 * Decodes a JSON object holding a required urls array of strings.
 */
package org.cyridex.aiart.api.response.avatars

import kotlinx.serialization.Serializable

@Serializable
data class UrlsResponse(
    val urls: List<String>,
)
