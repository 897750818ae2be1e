/*
 * Contract for a stored no-ads generation counter: a Flow to observe it, plus suspend calls that
 * read it, step it by one or overwrite it.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IBabyMakerPrefsDataSource {

    fun noAdsGenerationsCountFlow(): Flow<Int>

    suspend fun getNoAdsGenerationCount(): Int
    suspend fun addOneNoAdsGeneration()
    suspend fun removeOneNoAdsGeneration()
    suspend fun updateNoAdsGeneration(count: Int)
}
