/*
 * Serializable response carrying a list of files, each with a required name and a nullable URL and
 * MIME type.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveObjectsResponse(
    val files: List<File>
) {
    @Serializable
    data class File(
        val url: String?,
        val name: String,
        @SerialName("MIME") val mime: String?,
    )
}
