/*
 * Serializable request body with a nullable name and nullable profile, and no avatar field.
 */
package org.cyridex.aiart.api.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileNoAvatarRequest(
    val name: String?,
    val profile: Profile?,
)
