/*
 * Serializable login body pairing a required fbToken with a nullable oldToken.
 */
package org.cyridex.aiart.api.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val fbToken: String,
    val oldToken: String?,
)
