/*
 * Describes one avatar example decoded with kotlinx.serialization. The JSON must contain id and
 * previews, while isPortrait and className can be null.
 */
package org.cyridex.aiart.api.response.avatars.examples

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarExampleInfoResponse(
    @SerialName("id")
    val id: String,
    @SerialName("previews")
    val previews: List<String>,
    @SerialName("isPotrait") // Key as spelled by the service
    val isPortrait: Boolean?,
    @SerialName("class_name")
    val className: ClassName?
) {
    /**
     * Each constant decodes only from its lowercase key, and no other class_name string maps to a
     * constant.
     */
    enum class ClassName {
        @SerialName("woman") WOMAN,
        @SerialName("man") MAN,
        @SerialName("person") PERSON,
        @SerialName("cat") CAT,
        @SerialName("dog") DOG
    }
}
