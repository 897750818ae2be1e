package org.cyridex.aiart.api.response.avatars

import kotlinx.serialization.Serializable

/**
 * A tune and the urls of the images made from it so far.
 */
@Serializable
data class TuneResponse(
    val id: Long,
    val images: List<String> = emptyList(),
)
