package org.cyridex.aiart.api.response.avatars

import kotlinx.serialization.Serializable

/**
 * Answer to a new tune: the tune id, which later requests use.
 */
@Serializable
data class CreateTuneResponse(
    val id: Long,
)
