/*
 * Serializable response holding a list of files; each file's url and MIME may be null, while its
 * name may not.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveObjectsAndUpscaleResponse(
    val files: List<File>,
) {
    @Serializable
    data class File(
        val url: String?,
        val name: String,
        @SerialName("MIME") val mime: String?,
    )
}
