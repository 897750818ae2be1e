/*
 * Turns the app's generation settings into API request objects, sends them through the injected
 * IGenerationRemoteManager, and maps each response back into app models inside a Result. Each
 * public method follows the same path: build a request, call the matching manager method, convert
 * the reply with asResult, then map it with mapCatching. The text-to-image, image-to-image,
 * image-to-text and upscale-to-image flows also pass through unwrapRemoteException; infer and
 * upScale do not. Those four flows each have a status method that takes a record id, the kind
 * carried in their results. The class keeps no state of its own beyond the manager.
 */
package org.cyridex.aiart.datasources.sources.remote.generation

import org.cyridex.aiart.api.managers.IGenerationRemoteManager
import org.cyridex.aiart.api.request.GenerationRequest
import org.cyridex.aiart.api.request.UpscaleRequest
import org.cyridex.aiart.api.request.chat_generation.image2image.Image2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.image2text.Image2TextRequest
import org.cyridex.aiart.api.request.chat_generation.text2image.Text2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.upscale.Upscale2ImageRequest
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.api.response.UpScaleResponse
import org.cyridex.aiart.api.response.chat_generation.OperationStatusResponse
import org.cyridex.aiart.api.response.chat_generation.image2image.Image2ImageResponse
import org.cyridex.aiart.api.response.chat_generation.image2text.Image2TextResponse
import org.cyridex.aiart.api.response.chat_generation.text2image.Text2ImageResponse
import org.cyridex.aiart.api.response.upscale.Upscale2ImageResponse
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.GenerationOutputType
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.RemoteDataFile
import org.cyridex.aiart.models.chat_generation.ChatGenerationResult
import org.cyridex.aiart.models.chat_generation.ChatGenerationStatus
import org.cyridex.aiart.models.chat_generation.Image2TextResult
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.error.RemoteException
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.models.upscale.Upscale2ImageResult
import org.cyridex.aiart.models.upscale.Upscale2ImageStatus

class GenerateRemoteDataSource(
    private val remoteManager: IGenerationRemoteManager,
) : IGenerateRemoteDataSource {

    /**
     * Builds one GenerationRequest whatever the Type and lets the type choose only the endpoint.
     * GENERATION and LOGO reach the same manager call, so they differ only by the parameters sent.
     * Failures are not passed through unwrapRemoteException, so a RemoteException reaches the
     * caller unchanged.
     */
    override suspend fun infer(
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
        // img2img
        inputImagePath: String?,
        inputMaskPath: String?,
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?,
    ): Result<List<RemoteDataFile>> {
        // Output is always requested as URLs, which matters because toRemoteDataFile drops every
        // returned file whose url is null.
        val dataApi = GenerationRequest(
            positivePrompt = positivePrompt,
            negativePrompt = negativePrompt,
            positiveTagPackId = positiveTagPackId,
            negativeTagPackId = negativeTagPackId,
            styleId = styleId,
            outputFormat = GenerationOutputType.URL.toDataApi(),
            aspectRatio = aspectRatio.value,
            imagesNum = numberOfResults,
            steps = steps?.value,
            cfgScale = cfgScale?.value,
            //img2img
            inputImages = inputImagePath?.let {
                // A mask path is sent only together with an input image; with no image the request
                // gets an empty list, so a mask alone is never sent.
                listOf(
                    GenerationRequest.InputImage(
                        pathImage = it,
                        pathImageMask = inputMaskPath,
                    ),
                )
            } ?: emptyList(),
            strength = strength,
            imageUpscale = imageUpscale,
            selfieFidelity = selfieFidelity,
            isFaceSwap = isFaceSwap,
            condScale = condScale,
            adapterScale = adapterScale,
            refinerStrength = refinerStrength,
            isBranchFastEnable = isBranchFastEnable,
        )

        // The when covers every Type value, so a new Type value makes this stop compiling until it
        // gets a branch.
        return when (type) {
            Type.SELFIE -> remoteManager.inferSelfie(dataApi)
            Type.BABY_MAKER -> remoteManager.inferBabyMaker(dataApi)
            Type.GENERATION -> remoteManager.infer(dataApi)
            Type.LOGO -> remoteManager.infer(dataApi)
        }.asResult().mapCatching {
            it.toRemoteDataFile()
        }
    }

    /**
     * Only the prompts, tag packs, style, steps, aspect ratio, cfg scale, image count and
     * fast-branch flag reach Text2ImageRequest; the other parameters are accepted but do not go
     * into the request.
     */
    override suspend fun text2Image(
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
    ): Result<ChatGenerationResult> {
        val dataApi = Text2ImageRequest(
            positivePrompt = positivePrompt,
            negativePrompt = negativePrompt,
            positiveTagPackId = positiveTagPackId,
            negativeTagPackId = negativeTagPackId,
            styleId = styleId,
            steps = steps?.value,
            aspectRatio = aspectRatio.value,
            isBranchFastEnable = isBranchFastEnable,
            cfgScale = cfgScale?.value,
            imagesNum = numberOfResults,
        )

        // The mapped result carries the record id and status, with isGenerationWithImage set to
        // false.
        return remoteManager.text2Image(dataApi)
            .asResult()
            .mapCatching {
                it.toRemoteDataFile()
            }
            .unwrapRemoteException()
    }

    /**
     * Polls an earlier text-to-image request by its record id and maps the reply the same way as
     * text2Image, so the caller sees the same result shape.
     */
    override suspend fun text2ImageStatus(recordId: String): Result<ChatGenerationResult> {
        return remoteManager.text2ImageStatus(recordId)
            .asResult()
            .mapCatching {
                it.toRemoteDataFile()
            }
            .unwrapRemoteException()
    }

    /**
     * Sends at most one input image, and unlike infer it sends no mask; the result is marked
     * isGenerationWithImage = true.
     */
    override suspend fun image2Image(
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
        // img2img
        strength: Float?,
        isFaceSwap: Boolean,
        imageUpscale: Boolean,
        condScale: Float?,
        refinerStrength: Float?,
        selfieFidelity: Float?,
        adapterScale: Float?,
        inputImagePath: String?,
    ): Result<ChatGenerationResult> {
        val dataApi = Image2ImageRequest(
            positivePrompt = positivePrompt,
            negativePrompt = negativePrompt,
            positiveTagPackId = positiveTagPackId,
            negativeTagPackId = negativeTagPackId,
            styleId = styleId,
            steps = steps?.value,
            aspectRatio = aspectRatio.value,
            isBranchFastEnable = isBranchFastEnable,
            cfgScale = cfgScale?.value,
            imagesNum = numberOfResults,
            // img2img
            strength = if (strength == 0.2f) {
                0.21f
            } else {
                strength
            },
            inputImages = inputImagePath
                ?.let { listOf(Image2ImageRequest.InputImage(pathImage = it)) }
                ?: listOf(),
        )

        return remoteManager
            .image2Image(dataApi)
            .asResult()
            .mapCatching {
                it.toRemoteDataFile()
            }
            .unwrapRemoteException()
    }

    /**
     * Polls an image-to-image request by record id and maps the reply exactly as image2Image does.
     */
    override suspend fun image2ImageStatus(recordId: String): Result<ChatGenerationResult> {
        return remoteManager.image2ImageStatus(recordId)
            .asResult()
            .mapCatching {
                it.toRemoteDataFile()
            }
            .unwrapRemoteException()
    }

    /**
     * The language goes out as a lowercase two-letter code, so Lang.FR is sent as "fr".
     */
    override suspend fun image2Text(
        imagePath: String,
        lang: Lang,
        isBranchFastEnable: Boolean,
    ): Result<Image2TextResult> {
        val request = Image2TextRequest(
            lang = lang.toDataApi(),
            imagePath = imagePath,
            isBranchFastEnable = isBranchFastEnable,
        )

        return remoteManager.image2Text(request)
            .asResult()
            .mapCatching {
                it.toImage2TextResult()
            }
            .unwrapRemoteException()
    }

    /**
     * Polls an image-to-text request by record id; the prompts, error code and details come from
     * the latest reply.
     */
    override suspend fun image2TextStatus(recordId: String): Result<Image2TextResult> {
        return remoteManager
            .image2TextStatus(recordId)
            .asResult()
            .mapCatching {
                it.toImage2TextResult()
            }
            .unwrapRemoteException()
    }

    /**
     * Returns files directly rather than a record to poll. Like infer, it skips
     * unwrapRemoteException, and every returned file has isBlur set to false.
     */
    override suspend fun upScale(inputPatch: String): Result<List<RemoteDataFile>> {
        val dataApi = UpscaleRequest(
            pathImage = inputPatch,
        )

        return remoteManager.upScale(dataApi)
            .asResult()
            .mapCatching {
                it.toRemoteDataFile()
            }
    }

    /**
     * Starts an upscale that reports a record id and status; the caller polls upScale2ImageStatus
     * with that id.
     */
    override suspend fun upScale2Image(inputPatch: String): Result<Upscale2ImageResult> {
        val dataApi = Upscale2ImageRequest(
            pathImage = inputPatch,
        )

        return remoteManager.upScale2Image(dataApi)
            .asResult()
            .mapCatching {
                it.toUpscale2ImageResult()
            }
            .unwrapRemoteException()
    }

    override suspend fun upScale2ImageStatus(recordId: String): Result<Upscale2ImageResult> {
        return remoteManager.upScale2ImageStatus(recordId = recordId)
            .asResult()
            .mapCatching {
                it.toUpscale2ImageResult()
            }
            .unwrapRemoteException()
    }

    /**
     * A failed [RemoteException] that carries a cause is replaced by a failure with that cause.
     */
    private fun <T> Result<T>.unwrapRemoteException(): Result<T> {
        // Example: a failure holding a RemoteException whose cause is an IOException becomes a
        // failure holding that IOException. A success, any other exception, or a RemoteException
        // with no cause is returned as it is.
        val error = exceptionOrNull()
        val cause = error?.cause
        return if (error is RemoteException && cause != null) {
            Result.failure(cause)
        } else {
            this
        }
    }

    private fun GenerationOutputType.toDataApi() = when (this) {
        GenerationOutputType.URL -> "url"
        GenerationOutputType.BASE64 -> "base64"
    }

    /**
     * The when covers every Lang value, so a new language must get its code here before the file
     * compiles.
     */
    private fun Lang.toDataApi() = when (this) {
        Lang.EN -> "en"
        Lang.DE -> "de"
        Lang.ES -> "es"
        Lang.PT -> "pt"
        Lang.FR -> "fr"
        Lang.JA -> "ja"
        Lang.IT -> "it"
        Lang.KO -> "ko"
        Lang.HI -> "hi"
        Lang.TH -> "th"
        Lang.TR -> "tr"
        Lang.AR -> "ar"
    }

    /**
     * Mapping response models to my models
     */
    private fun GenerationResponse.toRemoteDataFile() = this.files.mapNotNull {
        // Entries whose url is null are dropped, so the list can be shorter than files; isBlur is
        // copied from the response.
        val url = it.url
        if (url != null) {
            RemoteDataFile(
                url = url,
                name = it.name,
                isBlur = it.isBlur,
            )
        } else {
            null
        }
    }

    /**
     * A null image list becomes an empty list. Every image is kept and copied field by field, with
     * no filtering on url.
     */
    private fun Text2ImageResponse.toRemoteDataFile() =
        ChatGenerationResult(
            recordId = recordId,
            status = status.toGenerationStatus(),
            generatedImages = images?.map {
                ChatGenerationResult.GeneratedImage(
                    name = it.name,
                    url = it.url,
                    isBlur = it.isBlur,
                    mimyType = it.mimyType,
                )
            } ?: listOf(),
            isGenerationWithImage = false,
        )

    /**
     * Same mapping as the Text2ImageResponse version, except isGenerationWithImage is true, which
     * is the only field telling the two kinds of result apart.
     */
    private fun Image2ImageResponse.toRemoteDataFile() =
        ChatGenerationResult(
            recordId = recordId,
            status = status.toGenerationStatus(),
            generatedImages = images?.map {
                ChatGenerationResult.GeneratedImage(
                    name = it.name,
                    url = it.url,
                    isBlur = it.isBlur,
                    mimyType = it.mimyType,
                )
            } ?: listOf(),
            isGenerationWithImage = true,
        )

    /**
     * The when covers each of the three response states one to one, so a new state on the API side
     * must be added here as well.
     */
    private fun OperationStatusResponse.toGenerationStatus() =
        when (this) {
            OperationStatusResponse.IN_QUEUE -> ChatGenerationStatus.IN_QUEUE
            OperationStatusResponse.IN_PROGRESS -> ChatGenerationStatus.IN_PROGRESS
            OperationStatusResponse.DONE -> ChatGenerationStatus.DONE
        }

    /**
     * generatedPrompts stays null when the response has none, unlike the chat mappers, which use
     * an empty list. The error code and details pass through unchanged.
     */
    private fun Image2TextResponse.toImage2TextResult() =
        Image2TextResult(
            recordId = recordId,
            status = status.toGenerationStatus(),
            generatedPrompts = generatedPrompts
                ?.map { Image2TextResult.GeneratedPrompt(it.prompt) },
            errorCode = errorCode,
            errorDetails = errorDetails,
        )

    /**
     * remoteDataFiles is null when the response list is null. Otherwise entries with a null url
     * are dropped, and isBlur is always false.
     */
    private fun Upscale2ImageResponse.toUpscale2ImageResult() =
        Upscale2ImageResult(
            recordId = recordId,
            status = status.toUpscale2ImageStatus(),
            errorCode = errorCode,
            errorDetails = errorDetails,
            remoteDataFiles = response?.mapNotNull {
                val url = it.url
                if (url != null) {
                    RemoteDataFile(
                        url = url,
                        name = it.name,
                        isBlur = false,
                    )
                } else {
                    null
                }
            },
        )

    /**
     * Maps the same three API states onto the separate upscale status type, so each of the two
     * status types can change without touching the other.
     */
    private fun OperationStatusResponse.toUpscale2ImageStatus() =
        when (this) {
            OperationStatusResponse.IN_QUEUE -> Upscale2ImageStatus.IN_QUEUE
            OperationStatusResponse.IN_PROGRESS -> Upscale2ImageStatus.IN_PROGRESS
            OperationStatusResponse.DONE -> Upscale2ImageStatus.DONE
        }

    /**
     * Mapping response models to my models
     */
    private fun UpScaleResponse.toRemoteDataFile() = this.files.mapNotNull {
        // Entries with a null url are skipped. isBlur is fixed to false because this response's
        // files give no blur flag to copy.
        val url = it.url
        if (url != null) {
            RemoteDataFile(
                url = url,
                name = it.name,
                isBlur = false,
            )
        } else {
            null
        }
    }
}
