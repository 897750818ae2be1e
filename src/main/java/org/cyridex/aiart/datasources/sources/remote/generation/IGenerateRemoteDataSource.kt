/*
 * Declares the suspend calls for remote image work: describing an image as text, two kinds of
 * upscaling, text-to-image, image-to-image and one combined inference call, each giving its
 * outcome as a Kotlin Result. Every Status method takes only a record id and returns the same
 * result type as one starting call (image2Text, upScale2Image, text2Image or image2Image), so it
 * can be paired with that call to read the same job again. upScale and infer have no Status
 * partner and return their file list directly.
 */
package org.cyridex.aiart.datasources.sources.remote.generation

import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.RemoteDataFile
import org.cyridex.aiart.models.chat_generation.ChatGenerationResult
import org.cyridex.aiart.models.chat_generation.Image2TextResult
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.models.upscale.Upscale2ImageResult

/**
 * Remote generation requests, each returning its typed Result.
 */
interface IGenerateRemoteDataSource {
    suspend fun image2Text(
        imagePath: String,
        lang: Lang,
        isBranchFastEnable: Boolean
    ): Result<Image2TextResult>

    /**
     * Unlike upScale2Image, this returns remote files directly rather than a result type that has
     * a Status call.
     */
    suspend fun upScale(
        inputPatch: String
    ): Result<List<RemoteDataFile>>

    suspend fun upScale2Image(inputPatch: String): Result<Upscale2ImageResult>

    suspend fun image2TextStatus(recordId: String): Result<Image2TextResult>

    suspend fun upScale2ImageStatus(recordId: String): Result<Upscale2ImageResult>

    suspend fun text2ImageStatus(recordId: String): Result<ChatGenerationResult>

    suspend fun image2ImageStatus(recordId: String): Result<ChatGenerationResult>

    /**
     * The nullable tuning values (cfgScale, steps, strength and the scale and fidelity floats) let
     * a caller leave a setting out; how a null is sent is left to the implementation.
     */
    suspend fun text2Image(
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
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?,
    ): Result<ChatGenerationResult>

    /**
     * Takes the same parameters as text2Image in the same order, plus a nullable inputImagePath at
     * the end.
     */
    suspend fun image2Image(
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
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?,
        inputImagePath: String?,
    ): Result<ChatGenerationResult>

    /**
     * Adds inputMaskPath to the image2Image inputs, but both paths come before strength here
     * rather than at the end, so positional argument lists cannot be copied between the two calls.
     */
    suspend fun infer(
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
        inputImagePath: String?,
        inputMaskPath: String?,
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?
    ): Result<List<RemoteDataFile>>
}
