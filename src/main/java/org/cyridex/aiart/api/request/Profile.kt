package org.cyridex.aiart.api.request

import kotlinx.serialization.Serializable

/**
 * Profile fields sent with a profile update; only the e-mail is kept.
 */
@Serializable
data class Profile(
    val email: String?,
)
