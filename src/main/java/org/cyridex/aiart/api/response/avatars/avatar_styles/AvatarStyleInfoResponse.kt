/*
 * Decoded avatar style info; isPoseControlled and info both accept null from the JSON.
 */
package org.cyridex.aiart.api.response.avatars.avatar_styles

import kotlinx.serialization.Serializable
import org.cyridex.aiart.api.response.dynamic.CommonTextLang

@Serializable
data class AvatarStyleInfoResponse(
    val isPoseControlled: Boolean?,
    val info: CommonTextLang?,
)
