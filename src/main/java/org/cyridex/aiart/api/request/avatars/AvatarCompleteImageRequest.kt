/*
 * Serializable request body that holds only a non-null request id string.
 */
package org.cyridex.aiart.api.request.avatars

import kotlinx.serialization.Serializable

@Serializable
class AvatarCompleteImageRequest(
    val requestId: String,
)
