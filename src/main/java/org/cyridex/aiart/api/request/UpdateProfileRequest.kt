/*
 * Serializable request body with a nullable name, avatar string and profile.
 */
package org.cyridex.aiart.api.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    val name: String?,
    val avatar: String?,
    val profile: Profile?,
)
