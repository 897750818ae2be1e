/*
 * Serializable model of a dynamic style's extra details: a preview string, a localized subtitle
 * and description, and optional prompt lists keyed by string.
 */
package org.cyridex.aiart.api.response.dynamic.styles

import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.dynamic.CommonTextLang

@Serializable
data class DynamicStyleAdditionalInfoResponse(
    val preview: String,
    val subtitle: CommonTextLang,
    val description: CommonTextLang,
    val prompts: Map<String, List<String>>?,
)
