/*
 * Contract for a stored avatar generation allowance that can be added to, checked, observed,
 * reduced by one or cleared.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IAvatarGenerationCountRepository {

    suspend fun addAvatarGenerationsCount(count: Int)

    suspend fun hasAvatarGenerationsCount(): Boolean

    fun avatarGenerationCountFlow(): Flow<Int>

    suspend fun removeOneAvatarGenerationCount()

    suspend fun removeAllAvatarGenerationsCount()
}
