/*
 * Sends image generation, image-to-text, upscale and status requests to three remote APIs, and
 * maps their failures into one error form. Each public method first turns the request's file paths
 * into multipart image parts and its scalar fields into plain-text parts. It then runs the API
 * call inside makeAuthorizedRequest, which comes from HasAuthorizedRequests. The three infer
 * variants differ only in the part name given to their images, and they share one builder,
 * inferCommon. A result that comes back as RemoteResult.RemoteError is replaced through
 * errorManager.getApiError, and any other result is returned unchanged.
 */
package org.cyridex.aiart.api.managers

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.GenerationRequest
import org.cyridex.aiart.api.request.UpscaleRequest
import org.cyridex.aiart.api.request.chat_generation.image2image.Image2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.image2text.Image2TextRequest
import org.cyridex.aiart.api.request.chat_generation.text2image.Text2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.upscale.Upscale2ImageRequest
import org.cyridex.aiart.api.request_body.RequestBodyWithProgressByOnePart
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.api.response.UpScaleResponse
import org.cyridex.aiart.api.response.chat_generation.image2image.Image2ImageResponse
import org.cyridex.aiart.api.response.chat_generation.image2text.Image2TextResponse
import org.cyridex.aiart.api.response.chat_generation.text2image.Text2ImageResponse
import org.cyridex.aiart.api.response.upscale.Upscale2ImageResponse
import org.cyridex.aiart.api.services.AiGenerationApi
import org.cyridex.aiart.api.services.ChatGenerationApi
import org.cyridex.aiart.api.services.Upscale2ImageApi
import org.cyridex.aiart.api.utils.HasAuthorizedRequests
import org.cyridex.aiart.api.utils.TokenUpdateController

/**
 * tokenUpdateController is declared override because HasAuthorizedRequests requires it. The API
 * clients and the error manager are private and fixed for the life of the instance, and the class
 * holds no mutable state of its own.
 */
internal class GenerationRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val generationApi: AiGenerationApi,
    private val chatGenerationApi: ChatGenerationApi,
    private val upscale2ImageApi: Upscale2ImageApi,
    private val errorManager: IRemoteErrorManager,
) : IGenerationRemoteManager, HasAuthorizedRequests {
    // Files are named "@1.jpg", "@2.jpg", ...; one part is built for each path, in order.
    private fun buildMultipartBodyPart(partName: String, paths: List<String>): List<MultipartBody.Part> {
        // Yields an empty list when there are no paths, so no image part is sent.
        return paths
            .mapIndexed { index, path ->
                val fileName = "@${index + 1}.jpg"
                // The trailing lambda is the progress callback. It ignores both of its arguments,
                // so upload progress for these parts is never reported. File(path) only wraps the
                // path here and does not check that the file exists.
                val fileRequestBody = RequestBodyWithProgressByOnePart(
                    file = File(path),
                    contentType = MEDIA_TYPE_IMAGE_JPG,
                ) { _, _ -> }
                // With partName "image_faces" and two paths, this gives two parts that are both
                // named image_faces, with the file names "@1.jpg" and "@2.jpg".
                MultipartBody.Part.createFormData(partName, fileName, fileRequestBody)
            }
    }

    private fun buildMultipartBodyPart(partName: String, path: String): MultipartBody.Part {
        val fileName = "@1.jpg"
        val file = File(path)
        val fileRequestBody = RequestBodyWithProgressByOnePart(
            file = file,
            contentType = MEDIA_TYPE_IMAGE_JPG,
        ) { _, _ -> }
        return MultipartBody.Part.createFormData(partName, fileName, fileRequestBody)
    }

    override suspend fun image2Image(
        request: Image2ImageRequest
    ): RemoteResult<Image2ImageResponse> {
        // Each image path is taken in request order; an empty inputImages list sends no image
        // part.
        val images = request
            .inputImages
            .map { it.pathImage }
        // The part name constant holds "image_init", the same value as
        // INFER_REQUEST_PART_NAME_IMAGE_INIT, so image-to-image images go under the same field
        // name as plain infer.
        val imagesPart = buildMultipartBodyPart(
            partName = IMAGE_TO_TEXT_REQUEST_PART_NAME_IMAGE,
            paths = images,
        )
        // The lambda's result is mapped afterwards: a RemoteError is replaced by whatever
        // errorManager.getApiError returns for it, and a success passes through untouched. Every
        // request method below repeats this step.
        return makeAuthorizedRequest {
            // Non-null strings always become text/plain parts. Nullable ids and numbers go through
            // ?. so a null field stays null instead of being sent as the text "null". For example,
            // strength 0.75 is sent as the text "0.75", while a null strength passes null.
            chatGenerationApi.image2Image(
                imageInit = imagesPart,
                positivePrompt = request.positivePrompt.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                negativePrompt = request.negativePrompt.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                positiveTagPackId = request.positiveTagPackId?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                negativeTagPackId = request.negativeTagPackId?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                style = request.styleId.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                imagesNum = request.imagesNum?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                strength = request.strength?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                branch = if (request.isBranchFastEnable) {
                    // Only the enabled case sends a value, the text "fast". A disabled flag passes
                    // null rather than naming some other branch.
                    PARAM_BRANCH_VALUE_FAST.toRequestBody(MEDIA_TYPE_TEXT_PLAIN)
                } else {
                    null
                },
                steps = request.steps?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                cfgScale = request.cfgScale?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
            )
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Checks an image-to-image job by its recordId. No body is built; only the id is handed to
     * chatGenerationApi.
     */
    override suspend fun image2ImageStatus(recordId: String): RemoteResult<Image2ImageResponse> {
        return makeAuthorizedRequest {
            chatGenerationApi.image2ImageStatus(recordId)
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    override suspend fun image2Text(
        request: Image2TextRequest
    ): RemoteResult<Image2TextResponse> {
        // The one image goes through the single-path overload, so its file name is "@1.jpg".
        val imagePart = buildMultipartBodyPart(
            partName = IMAGE_TO_TEXT_REQUEST_PART_NAME_IMAGE,
            path = request.imagePath
        )
        // languageCode is built with a null media type, so unlike the other text fields it has no
        // Content-Type. The branch value comes from buildBranchParam here instead of the inline if
        // used by the other methods.
        return makeAuthorizedRequest {
            chatGenerationApi.image2Text(
                image = imagePart,
                languageCode = request.lang.toRequestBody(null),
                branch = buildBranchParam(isBranchFastEnable = request.isBranchFastEnable)
            )
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Checks an image-to-text job by recordId, with the same error mapping as the other status
     * calls.
     */
    override suspend fun image2TextStatus(recordId: String): RemoteResult<Image2TextResponse> {
        return makeAuthorizedRequest {
            chatGenerationApi.image2TextStatus(recordId)
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Plain infer always sends its input images as "image_init".
     */
    override suspend fun infer(request: GenerationRequest): RemoteResult<GenerationResponse> {
        return inferCommon(request, INFER_REQUEST_PART_NAME_IMAGE_INIT)
    }

    /**
     * isFaceSwap picks the image part name: true sends "image_faces" and false sends "image_cond".
     * All other fields are built the same way as in infer.
     */
    override suspend fun inferSelfie(request: GenerationRequest): RemoteResult<GenerationResponse> {
        return inferCommon(
            request,
            if (request.isFaceSwap) {
                INFER_REQUEST_PART_NAME_IMAGE_FACES
            } else {
                INFER_REQUEST_PART_NAME_IMAGE_COND
            }
        )
    }

    /**
     * Always uses "image_faces", whatever isFaceSwap holds.
     */
    override suspend fun inferBabyMaker(request: GenerationRequest): RemoteResult<GenerationResponse> {
        return inferCommon(request, INFER_REQUEST_PART_NAME_IMAGE_FACES)
    }

    /**
     * Builds two independent lists from the same inputImages, one for the images and one for their
     * masks, and sends both in a single generationApi.infer call.
     */
    private suspend fun inferCommon(
        request: GenerationRequest,
        partName: String,
    ): RemoteResult<GenerationResponse> {
        val images = request
            .inputImages
            .map { it.pathImage }

        val imagesPart = buildMultipartBodyPart(
            partName = partName,
            paths = images,
        )

        // mapNotNull drops images that have no mask, so mask numbering follows the masked images
        // only and not the input positions. For example, inputs A (no mask) and B (mask M) give
        // the image parts A as "@1.jpg" and B as "@2.jpg", but M alone is sent as mask "@1.jpg".
        val inputImagesMasks = request
            .inputImages
            .mapNotNull { it.pathImageMask }

        // Yields no part when no input image has a mask.
        val imagesMasksPart = buildMultipartBodyPart(
            partName = INFER_REQUEST_PART_NAME_IMAGE_MASK,
            paths = inputImagesMasks,
        )
        // Numeric tuning fields are turned into text with toString, so their format is Kotlin's
        // default one; a floating-point 7.0, for example, is sent as "7.0". outputFormat and
        // aspectRatio are non-null strings and are always sent.
        return makeAuthorizedRequest {
            generationApi.infer(
                prompt = request.positivePrompt.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                negativePrompt = request.negativePrompt.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                positiveTagPackId = request.positiveTagPackId?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                negativeTagPackId = request.negativeTagPackId?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                style = request.styleId.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                outputFormat = request.outputFormat.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                imagesNum = request.imagesNum?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                strength = request.strength?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                condScale = request.condScale?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                refinerStrength = request.refinerStrength?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                selfieFidelity = request.selfieFidelity?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                adapterScale = request.adapterScale?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                steps = request.steps?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                imageUpscale = request.imageUpscale?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                cfgScale = request.cfgScale?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                aspectRatio = request.aspectRatio.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                branch = if (request.isBranchFastEnable) {
                    PARAM_BRANCH_VALUE_FAST.toRequestBody(MEDIA_TYPE_TEXT_PLAIN)
                } else {
                    null
                },
                image = imagesPart,
                imageMask = imagesMasksPart,
            )
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * text2Image sends no image part, only text fields. The branch value follows the same
     * "fast"-or-null rule as infer.
     */
    override suspend fun text2Image(
        request: Text2ImageRequest
    ): RemoteResult<Text2ImageResponse> {
        return makeAuthorizedRequest {
            chatGenerationApi.text2Image(
                positivePrompt = request.positivePrompt.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                negativePrompt = request.negativePrompt.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                positiveTagPackId = request.positiveTagPackId?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                negativeTagPackId = request.negativeTagPackId?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                style = request.styleId.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                steps = request.steps?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                aspectRatio = request.aspectRatio.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                branch = if (request.isBranchFastEnable) {
                    PARAM_BRANCH_VALUE_FAST.toRequestBody(MEDIA_TYPE_TEXT_PLAIN)
                } else {
                    null
                },
                cfgScale = request.cfgScale?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
                imagesNum = request.imagesNum?.toString()?.toRequestBody(MEDIA_TYPE_TEXT_PLAIN),
            )
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Checks a text-to-image job by recordId and maps a RemoteError the same way as the other
     * methods.
     */
    override suspend fun text2ImageStatus(recordId: String): RemoteResult<Text2ImageResponse> {
        return makeAuthorizedRequest {
            chatGenerationApi.text2ImageStatus(recordId)
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Sends one image through generationApi.upScale, under the part name "image_init".
     */
    override suspend fun upScale(request: UpscaleRequest): RemoteResult<UpScaleResponse> {
        val fileRequestBody = buildMultipartBodyPart(
            partName = IMAGE_TO_TEXT_REQUEST_PART_NAME_IMAGE,
            path = request.pathImage
        )

        return makeAuthorizedRequest {
            generationApi.upScale(image = fileRequestBody)
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Builds the same single "image_init" part as upScale, but sends it to upscale2ImageApi, whose
     * job is then checked through upScale2ImageStatus.
     */
    override suspend fun upScale2Image(request: Upscale2ImageRequest): RemoteResult<Upscale2ImageResponse> {
        val fileRequestBody = buildMultipartBodyPart(
            partName = IMAGE_TO_TEXT_REQUEST_PART_NAME_IMAGE,
            path = request.pathImage
        )

        return makeAuthorizedRequest {
            upscale2ImageApi.upscale2Image(
                image = fileRequestBody
            )
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * Checks an upscale job on upscale2ImageApi by recordId.
     */
    override suspend fun upScale2ImageStatus(recordId: String): RemoteResult<Upscale2ImageResponse> {
        return makeAuthorizedRequest {
            upscale2ImageApi.upscale2ImageStatus(recordId)
        }.let { result ->
            if (result is RemoteResult.RemoteError) errorManager.getApiError(result) else result
        }
    }

    /**
     * These constants are shared by all instances. The MediaType values are parsed once, when the
     * companion is initialised, rather than on every request.
     */
    companion object {
        private const val INFER_REQUEST_PART_NAME_IMAGE_INIT = "image_init"
        private const val INFER_REQUEST_PART_NAME_IMAGE_COND = "image_cond"
        private const val INFER_REQUEST_PART_NAME_IMAGE_MASK = "image_mask"
        private const val INFER_REQUEST_PART_NAME_IMAGE_FACES = "image_faces"
        /**
         * This is the only branch value the class ever sends; otherwise it passes null.
         */
        private const val PARAM_BRANCH_VALUE_FAST = "fast"

        private val MEDIA_TYPE_TEXT_PLAIN = "text/plain".toMediaType()
        private val MEDIA_TYPE_IMAGE_JPG = "image/jpg".toMediaType()

        /**
         * Although the name refers to image-to-text, this constant is also used by image2Image,
         * upScale and upScale2Image. Changing it changes the image field name for all four
         * requests.
         */
        private const val IMAGE_TO_TEXT_REQUEST_PART_NAME_IMAGE = "image_init"
    }
}
