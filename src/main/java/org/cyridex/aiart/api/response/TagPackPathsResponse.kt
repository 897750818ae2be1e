/*
 * Serializable response grouping tag pack paths into separate text and image lists.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both lists are read from the snake_case keys named in SerialName.
 */
@Serializable
data class TagPackPathsResponse(
    @SerialName("tag_packs_text") val tagPacksText: List<TagPackPathResponse>,
    @SerialName("tag_packs_image") val tagPacksImage: List<TagPackPathResponse>,
)
