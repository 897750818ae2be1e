/*
 * Declares generation settings, usage counters and the calls that run generations. Gender, steps
 * and cfg scale each have a Flow plus suspend access. Free and no-ads generations are counted
 * through add, reduce and update calls, and the free count also has a limit and a last reset time
 * kept as a Calendar that may be null. The two generation calls take the same long parameter list
 * and differ only in what they return: a chat generation result or a list of generation files. The
 * status checks look up a record id and return files in the same Result form.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.GenerationFile
import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import org.cyridex.aiart.models.GenerationIndexForPopup
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.chat_generation.ChatGenerationResult
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.Type

interface IGenerationRepository {

    fun getDefaultGender(): Flow<GenderType>
    suspend fun setDefaultGender(genderType: GenderType)

    fun getStepsFlow(): Flow<Steps>
    suspend fun getSteps(): Steps
    suspend fun setSteps(steps: Steps)

    fun getCfgScaleFlow(): Flow<CfgScale>
    suspend fun getCfgScale(): CfgScale
    suspend fun setCfgScale(cfgScale: CfgScale)

    // #region Free generations

    fun freeGenerationCountFlow(): Flow<Int>
    suspend fun hasFreeGeneration(): Boolean
    suspend fun getFreeGenerationLimit(): Int
    suspend fun reduceOneFreeGeneration()
    suspend fun addFreeGenerations(count: Int)
    suspend fun getLastResetTimeOfFreeGeneration(): Calendar?
    suspend fun updateFreeGenerations(count: Int)
    suspend fun updateFreeGenerationLimit(limit: Int)
    suspend fun updateLastResetTimeOfFreeGeneration(timestamp: Calendar)

    // #endregion

    // #region No Ads generations
    fun noAdsGenerationsCountFlow(): Flow<Int>
    suspend fun addNoAdsGeneration()
    suspend fun hasNoAdsGeneration(): Boolean
    suspend fun reduceNoAdsGeneration()
    suspend fun updateNoAdsGeneration(count: Int)
    // #endregion

    suspend fun getGenerationIndexForPopup(): GenerationIndexForPopup
    suspend fun incrementAndGetNumberGenerationBySession(): Int

    /**
     * Prompts, styleId, aspectRatio, type and numberOfResults are always required. cfgScale,
     * steps, inputImage, inputMask, strength, the tag pack ids and the float scales are nullable
     * and can be left out per call. The outcome comes back as a Result holding a
     * ChatGenerationResult.
     */
    suspend fun runTextOrImage2ImageGeneration(
        isBranchFastEnable: Boolean,
        type: Type,
        numberOfResults: Int,
        positivePrompt: String,
        negativePrompt: String,
        positiveTagPackId: String?,
        negativeTagPackId: String?,
        styleId: String,
        aspectRatio: DynamicStyleAspectRatio,
        cfgScale: CfgScale?,
        steps: Steps?,
        inputImage: ImageSource?,
        inputMask: ImageSource?,
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?,
    ): Result<ChatGenerationResult>

    /**
     * Takes exactly the same parameters as runTextOrImage2ImageGeneration, so a call can switch
     * between the two without changing arguments. Only the result type differs: here it is the
     * generated files.
     */
    suspend fun queryGenerate(
        isBranchFastEnable: Boolean,
        type: Type,
        numberOfResults: Int,
        positivePrompt: String,
        negativePrompt: String,
        positiveTagPackId: String?,
        negativeTagPackId: String?,
        styleId: String,
        aspectRatio: DynamicStyleAspectRatio,
        cfgScale: CfgScale?,
        steps: Steps?,
        inputImage: ImageSource?,
        inputMask: ImageSource?,
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?,
    ): Result<List<GenerationFile>>

    /**
     * Takes a record id and returns the files for that record wrapped in a Result.
     */
    suspend fun checkText2ImageGenerationStatus(recordId: String): Result<List<GenerationFile>>

    suspend fun checkImage2ImageGenerationStatus(recordId: String): Result<List<GenerationFile>>

    /**
     * Turns one image into text. The answer is a plain String inside a Result, and lang and
     * isBranchFastEnable go along with the request.
     */
    suspend fun runImage2TextGeneration(
        image: ImageSource,
        lang: Lang,
        isBranchFastEnable: Boolean,
    ): Result<String>

    /**
     * Chat generation counter.
     */
    suspend fun getTotalChatGenerationCount(): Flow<Int>
    suspend fun incrementChatGenerationCount()
    suspend fun decrementChatGenerationCount()

    /**
     * Selfie generation counter.
     */
    suspend fun getTotalSelfieGenerationCount(): Flow<Int>
    suspend fun incrementSelfieGenerationCount()
    suspend fun decrementSelfieGenerationCount()
}
