package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.dynamic.CommonTitle

/**
 * One dynamic style: its server id name, the preview file name beside its json, and its title.
 */
@Serializable
data class DynamicStyleResponse(
    val style: String,
    val preview: String,
    val title: CommonTitle,
)
