/*
 * Serializable example that pairs a style id, preview path and prompt; styleId and previewPath are
 * stored under the keys style_id and preview.
 */
package org.cyridex.aiart.models.logo_generation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogoLocalExampleEntity(
    @SerialName(STYLE_ID) val styleId: String,
    @SerialName(PREVIEW) val previewPath: String,
    val prompt: String,
) {
    companion object {
        private const val STYLE_ID = "style_id"
        private const val PREVIEW = "preview"
    }
}
