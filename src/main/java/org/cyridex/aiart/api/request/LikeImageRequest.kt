/*
 * Serializable body whose single URL is written under the key image_url.
 */
package org.cyridex.aiart.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LikeImageRequest(
    @SerialName("image_url")
    val imageUrl: String
)
