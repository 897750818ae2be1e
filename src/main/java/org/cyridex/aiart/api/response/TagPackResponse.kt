/*
 * Deserializable tag pack entry with a preview string and CommonTextLang title and prompt.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.dynamic.CommonTextLang

/**
 * id is read from the JSON key "style", not "id".
 */
@Serializable
data class TagPackResponse(
    @SerialName("style")
    val id: String,
    val preview: String,
    val title: CommonTextLang,
    val prompt: CommonTextLang,
)
