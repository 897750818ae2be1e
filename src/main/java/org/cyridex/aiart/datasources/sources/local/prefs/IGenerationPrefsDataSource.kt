/*
 * Contract for generation counters: free generations with a limit and a last-reset Calendar,
 * no-ads generations, and running totals for selfie and chat generations.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import java.util.Calendar

interface IGenerationPrefsDataSource {
    /**
     * Count and limit are separate values, each updated through its own method.
     */
    suspend fun getFreeGenerationCount(): Int
    suspend fun getFreeGenerationLimit(): Int
    fun freeGenerationCountFlow(): Flow<Int>
    suspend fun removeOneFreeGeneration()
    suspend fun addFreeGeneration(count: Int)
    suspend fun updateFreeGenerations(count: Int)
    suspend fun updateFreeGenerationLimit(limit: Int)

    /**
     * Nullable, so callers must handle a missing reset time.
     */
    suspend fun getLastResetTimeOfFreeGeneration(): Calendar?
    suspend fun updateLastResetTimeOfFreeGeneration(timestamp: Calendar)

    /**
     * Same five signatures as the no-ads members of IBabyMakerPrefsDataSource.
     */
    fun noAdsGenerationsCountFlow(): Flow<Int>

    suspend fun getNoAdsGenerationCount(): Int
    suspend fun addOneNoAdsGeneration()
    suspend fun removeOneNoAdsGeneration()
    suspend fun updateNoAdsGeneration(count: Int)

    /**
     * A suspend function that returns a Flow, so callers await it and then collect the result.
     */
    suspend fun getTotalSelfieGenerationCount(): Flow<Int>
    suspend fun getTotalChatGenerationCount(): Flow<Int>
    suspend fun incrementTotalSelfieGenerationCount()
    suspend fun incrementTotalChatGenerationCount()
    /**
     * Each total has both increment and decrement, letting callers undo a count.
     */
    suspend fun decrementTotalSelfieGenerationCount()
    suspend fun decrementTotalChatGenerationCount()
}
