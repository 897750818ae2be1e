/*
 * Contract for deleting temporary files, for a counter of ad-free generations that can be set,
 * added to, reduced and observed, and for a default gender exposed as a Flow.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.generation.GenderType

interface IBabyMakerRepository {

    suspend fun deleteTemporaryFiles()

    suspend fun updateNoAdsGeneration(count: Int)

    fun noAdsGenerationsCountFlow(): Flow<Int>

    suspend fun hasNoAdsGeneration(): Boolean

    suspend fun reduceNoAdsGeneration()

    suspend fun addNoAdsGeneration()

    suspend fun setDefaultGender(genderType: GenderType)

    fun getDefaultGender(): Flow<GenderType>
}
