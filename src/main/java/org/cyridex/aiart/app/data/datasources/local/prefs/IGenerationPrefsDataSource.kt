/*
 * Contract for generation quotas and switches. Counts are available both as one-shot suspend reads
 * and as Flows. Only the no-ads count can report whether a value was ever stored, and only it can
 * be overwritten directly rather than just incremented or decremented.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IGenerationPrefsDataSource {

    suspend fun addFreeGeneration(count: Int)

    fun freeGenerationCountFlow(): Flow<Int>
    suspend fun getFreeGenerationCount(): Int

    suspend fun removeOneFreeGeneration()

    suspend fun getNoAdsGenerationCount(): Int

    suspend fun wasSavedNoAdsGenerationsCount(): Boolean
    fun noAdsGenerationsCountFlow(): Flow<Int>
    suspend fun removeOneNoAdsGeneration()
    suspend fun updateNoAdsGeneration(count: Int)

    suspend fun isSimulateGenerationRequestEnabled(): Boolean
    suspend fun setSimulateGenerationRequestEnabled(enable: Boolean)

    suspend fun isUnlimGenerationEnabled(): Boolean
    suspend fun setUnlimGenerationEnabled(enable: Boolean)
}
