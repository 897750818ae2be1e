/*
 * Contract for image generation and its quotas. The free and no-ads counters each have a suspend
 * check, suspend mutators and a Flow of the count. queryGenerate returns the generated files
 * wrapped in Result, so a failure comes back as a value rather than a thrown error. Paired suspend
 * getters and setters cover the simulation, unlimited, watermark, steps and CFG scale settings.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.GenerationFile
import org.cyridex.aiart.app.data.model.GenerationIndexForPopup
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.data.model.Tag

interface IGenerationRepository {

    /**
     * Returns the list of the popular tags (prompts)
     */
    fun getTopTagsUpdates(): Flow<List<Tag>>

    // region free generation count

    suspend fun hasFreeGeneration(): Boolean

    suspend fun reduceOneFreeGeneration()

    suspend fun addFreeGenerations(count: Int)

    fun freeGenerationCountFlow(): Flow<Int>

    // endregion

    // region no ads generations count

    suspend fun wasSavedNoAdsGenerationsCount(): Boolean

    suspend fun updateNoAdsGeneration(count: Int)

    suspend fun hasNoAdsGeneration(): Boolean

    suspend fun reduceNoAdsGeneration()

    fun noAdsGenerationsCountFlow(): Flow<Int>

    // endregion

    suspend fun queryGenerate(
        query: String,
        style: DynamicStyle,
        inputImage: ImageSource?,
        strength: Float?,
    ): Result<List<GenerationFile>>

    /** For tests */
    suspend fun queryGenerateSimulate(): Result<List<GenerationFile>>

    suspend fun incrementAndGetNumberGenerationBySession(): Int

    suspend fun getGenerationIndexForPopup(): GenerationIndexForPopup

    suspend fun isSimulateGenerationRequestEnabled(): Boolean

    suspend fun setSimulateGenerationRequestEnabled(enable: Boolean)

    suspend fun isUnlimGenerationEnabled(): Boolean

    suspend fun setUnlimGenerationEnabled(enable: Boolean)

    suspend fun isWatermarkEnabled(): Boolean

    suspend fun setWatermarkEnabled(enable: Boolean)

    /**
     * A StateFlow of nullable Boolean, so a collector can see null as well as true and false,
     * while isWatermarkEnabled returns a plain Boolean.
     */
    fun isWatermarkEnabledFlow(): StateFlow<Boolean?>

    suspend fun getSteps(): Int

    suspend fun setSteps(steps: Int)

    suspend fun getCfgScale(): Int

    suspend fun setCfgScale(cfgScale: Int)

    suspend fun deleteTemporaryGenerationFiles()
}
