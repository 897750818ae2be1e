/*
 * Runs one image generation request from start to end. generation() first asks
 * prepareInputImageAndMask for the input image and mask that fit options.type; that step may call
 * combineImages or getImageSideSize512. It then picks the negative tag pack and the cfg/steps pair
 * and hands everything to resolveQueryGeneration, which uses one of two repository paths.
 * Afterwards it deletes any temporary image files it made, maps repository errors to
 * IGenerationInteractor exceptions and reports the outcome through the listener. The class holds
 * no mutable state of its own, only the injected collaborators.
 */
package org.cyridex.aiart.interactors.interactors.generation

import java.io.File
import java.net.UnknownHostException
import org.cyridex.aiart.ext.getExceptionOrTrow
import org.cyridex.aiart.interactors.interactors.chat.IMessageHelperInteractor
import org.cyridex.aiart.interactors.managers.IImageSizeUtils
import org.cyridex.aiart.models.CropRegion
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.dynamic.TagPackId
import org.cyridex.aiart.models.error.NoFaceDetectedException
import org.cyridex.aiart.models.error.NsfwApiException
import org.cyridex.aiart.models.error.TooManyRequestsApiException
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.GenerationWay
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.usecases.cases.generation.IIncrementChatGenerationCounterUseCase

class GenerationInteractor(
    private val dynamicStylesRepository: IStylesRepository,
    private val generationRepository: IGenerationRepository,
    private val contentRepository: IMetaContentRepository,
    private val langRepository: ILangRepository,
    private val imageRepository: IImageRepository,
    private val debugRepository: IDebugRepository,
    private val imageSizeUtils: IImageSizeUtils,
    private val mesHelper: IMessageHelperInteractor,
    private val incrementChatGenerationCounterUseCase: IIncrementChatGenerationCounterUseCase,
) : IGenerationInteractor {

    /**
     * Only parent images that are ImageSource.Local are passed on; any other kind is left out of
     * the list. A null from the repository means no combined image and leads to a null
     * input image.
     */
    private suspend fun combineImages(options: GenerationOptions): ImageSource.Local? {
        // parentImage0 comes before parentImage1 in the list, and the list may hold zero, one or
        // two files.
        val parentsImages = listOfNotNull(
            options.parentImage0.extractLocalFile(),
            options.parentImage1.extractLocalFile(),
        )

        val combineImage = imageRepository.combineImages(parentsImages)
        return combineImage?.let { ImageSource.Local(it.absolutePath) }
    }

    /**
     * Wraps localPath in a File without checking that the file exists.
     */
    private fun ImageSource?.extractLocalFile(): File? {
        return when (this) {
            is ImageSource.Local -> File(this.localPath)
            else -> null
        }
    }

    /**
     * The crop region spans the whole image from (0, 0) to (width, height), so nothing is cut
     * away; 512 is passed as the side size. The returned path is a new file, so generation() later
     * treats it as temporary and deletes it.
     */
    private suspend fun getImageSideSize512(path: String): ImageSource.Local? {
        val imageSize = imageSizeUtils.getImageSize(path)
        val width = imageSize.width
        val height = imageSize.height
        val result = imageRepository.saveImageBitmapWithCrop(path, CropRegion(0, 0, width, height), 512)
        return result?.let { ImageSource.Local(it.absolutePath) }
    }

    private suspend fun prepareInputImageAndMask(
        options: GenerationOptions,
    ): Result<Pair<ImageSource?, ImageSource.Local?>> {
        // LOGO sends no images. SELFIE passes the caller's images unchanged. BABY_MAKER replaces
        // the input image with the combined parents, which may be null, and keeps the mask.
        return when (options.type) {
            Type.LOGO -> Result.success(null to null)
            Type.SELFIE -> Result.success(options.inputImage to options.imageMaskOptions?.imageMask)
            Type.BABY_MAKER -> Result.success(combineImages(options) to options.imageMaskOptions?.imageMask)
            Type.GENERATION -> {
                // A missing meta content or style ends the call with a failure before any file is
                // created, so generation() returns it with nothing to clean up.
                val content = contentRepository.getMetaContent().getOrNull()
                    ?: return Result.failure(Throwable("not exist meta content = ${options.styleId}"))

                val currentLang = langRepository.getSelectedLang()
                val style = dynamicStylesRepository.getDynamicStyleWithInfo(options.styleId, content, currentLang)
                    ?: return Result.failure(Throwable("not exist style = ${options.styleId}"))

                var inputImage = options.inputImage
                var maskImage = options.imageMaskOptions?.imageMask

                // The style asks for inputs downscaled to a 512 px side
                if (style.info.optimizedInputImageWidth) {
                    // Only a local input image can be downscaled; other ImageSource kinds pass
                    // through unchanged. If the resize returns null, the request is sent without
                    // an input image.
                    if (inputImage is ImageSource.Local) {
                        inputImage = getImageSideSize512(inputImage.localPath)
                    }
                    maskImage = maskImage?.let { getImageSideSize512(it.localPath) }
                }
                Result.success(inputImage to maskImage)
            }
        }
    }

    private suspend fun resolveQueryGeneration(
        options: GenerationOptions,
        messageToUpdateId: Long? = null,
        negativeTagPackId: String?,
        cfgScale: CfgScale?,
        steps: Steps?,
        inputImage: ImageSource?,
        inputMask: ImageSource?,
    ): Result<List<GenerationFile>> {
        // NEW_MICROSERVICES starts a job and then fetches its status as a separate step; the other
        // way gets its results from a single queryGenerate call.
        return if (options.generationWay == GenerationWay.NEW_MICROSERVICES) {
            generationRepository.runTextOrImage2ImageGeneration(
                isBranchFastEnable = debugRepository.isFastTuneBranchMode(),
                type = options.type,
                numberOfResults = options.numberOfResults.realResults,
                positivePrompt = options.positivePrompt,
                negativePrompt = options.negativePrompt,
                positiveTagPackId = options.positiveTagPackId?.value,
                negativeTagPackId = negativeTagPackId,
                styleId = options.styleId.value,
                aspectRatio = options.aspectRatio,
                cfgScale = cfgScale,
                steps = steps,
                inputImage = inputImage,
                inputMask = inputMask,
                strength = options.strength,
                isFaceSwap = options.isFaceSwap,
                imageUpscale = false,
                condScale = options.condScale,
                refinerStrength = options.refinerStrength,
                selfieFidelity = options.selfieFidelity,
                adapterScale = options.adapterScale,
            ).let {
                // A failed start returns at once, so no message update or status check happens.
                if (it.isFailure) {
                    return Result.failure(it.getExceptionOrTrow())
                }

                // The record id is attached to the chat message before the status check.
                // isGenerationWithImage then chooses the image-to-image or text-to-image status
                // call, and that call's Result becomes the method's result.
                it.getOrThrow().also { item ->
                    messageToUpdateId?.let {
                        mesHelper.updateGenerationRequestMessageWthRecordId(it, item.recordId)
                    }
                }.let { item ->
                    if (item.isGenerationWithImage) {
                        generationRepository.checkImage2ImageGenerationStatus(item.recordId)
                    } else {
                        generationRepository.checkText2ImageGenerationStatus(item.recordId)
                    }
                }
            }
        } else {
            generationRepository.queryGenerate(
                isBranchFastEnable = debugRepository.isFastTuneBranchMode(),
                type = options.type,
                numberOfResults = options.numberOfResults.realResults,
                positivePrompt = options.positivePrompt,
                negativePrompt = options.negativePrompt,
                positiveTagPackId = options.positiveTagPackId?.value,
                negativeTagPackId = negativeTagPackId,
                styleId = options.styleId.value,
                aspectRatio = options.aspectRatio,
                cfgScale = cfgScale,
                steps = steps,
                inputImage = inputImage,
                inputMask = inputMask,
                strength = options.strength,
                isFaceSwap = options.isFaceSwap,
                imageUpscale = false,
                condScale = options.condScale,
                refinerStrength = options.refinerStrength,
                selfieFidelity = options.selfieFidelity,
                adapterScale = options.adapterScale,
            )
        }
    }

    override suspend fun generation(
        options: GenerationOptions,
        listener: IGenerationInteractor.IGenerationCallbacks,
        messageToUpdateId: Long?,
    ): Result<List<GenerationFile>> {
        // A failure here is returned directly, without contacting the generation service.
        val (inputImage, inputMask) = prepareInputImageAndMask(options)
            .getOrElse { return Result.failure(it) }

        // When isRisky is set, the sfw tag pack is used no matter what negativeTagPackId the
        // options carry.
        val negativeTagPackId = if (options.isRisky) {
            TagPackId.sfw()
        } else {
            options.negativeTagPackId
        }

        // LOGO and SELFIE send no cfg scale or steps, GENERATION reads both from the repository,
        // and BABY_MAKER uses the fixed pair 7 and 10.
        val (cfgScale, steps) = when (options.type) {
            Type.LOGO -> null to null
            Type.SELFIE -> null to null
            Type.GENERATION -> generationRepository.getCfgScale() to generationRepository.getSteps()
            Type.BABY_MAKER -> CfgScale(7) to Steps(10)
        }

        // The request runs before the temporary files are deleted, because it reads those files.
        val result = resolveQueryGeneration(
            options = options,
            messageToUpdateId = messageToUpdateId,
            negativeTagPackId = negativeTagPackId?.value,
            cfgScale = cfgScale,
            steps = steps,
            inputImage = inputImage,
            inputMask = inputMask,
        )

        // Remove the temporary copies made while preparing the input image and mask
        val tempFileToDelete = mutableListOf<String>()
        // A prepared image that differs (by equals) from the caller's original was made in this
        // class, either combined or downscaled. The cast relies on combineImages and
        // getImageSideSize512 returning Local. For example, a GENERATION style with optimized
        // input turns a local input into a new 512 file, which gets deleted; SELFIE hands back the
        // originals, so nothing is deleted.
        if (inputImage != null && inputImage != options.inputImage) {
            tempFileToDelete.add((inputImage as ImageSource.Local).localPath)
        }
        if (inputMask != null && inputMask != options.imageMaskOptions?.imageMask) {
            tempFileToDelete.add((inputMask as ImageSource.Local).localPath)
        }

        // Runs whether the request succeeded or failed; the list may be empty.
        imageRepository.deleteFilesByPaths(tempFileToDelete)

        // Every failure except TooManyRequestsApiException also calls listener.onFailedResult.
        return if (result.isFailure) {
            result.exceptionOrNull()?.run {
                // Each repository error type maps to its own IGenerationInteractor exception.
                when (this) {
                    is TooManyRequestsApiException -> {
                        Result.failure(IGenerationInteractor.TooManyRequestsException())
                    }

                    is NsfwApiException -> {
                        listener.onFailedResult()
                        Result.failure(IGenerationInteractor.NsfwException())
                    }

                    is NoFaceDetectedException -> {
                        listener.onFailedResult()
                        Result.failure(IGenerationInteractor.NoFaceDetectedException())
                    }

                    is UnknownHostException -> {
                        listener.onFailedResult()
                        Result.failure(IGenerationInteractor.InternetException())
                    }

                    else -> {
                        listener.onFailedResult()
                        // Passes the message of the error's cause, not of the error itself, so it
                        // is null when there is no cause.
                        Result.failure(IGenerationInteractor.UnknownException(this.cause?.message))
                    }
                }
            } ?: Result.failure(IGenerationInteractor.UnknownException(null))
        } else {
            // The counter is incremented and onSuccessResults is called for any successful
            // response, even one where every result is blurred.
            incrementChatGenerationCounterUseCase.invoke()
            result.getOrThrow().let { items ->
                listener.onSuccessResults()
                // With three results of which two are blurred, onHasResultBlur fires and all three
                // items, blurred ones included, are returned as a success. With all three blurred,
                // onHasResultBlur fires and the call fails with AllResultsBlurException. An empty
                // list fires no blur callback but still fails with AllResultsBlurException.
                if (items.any { it.isBlur }) {
                    listener.onHasResultBlur()
                }
                if (items.any { !it.isBlur }) {
                    Result.success(items)
                } else {
                    Result.failure(IGenerationInteractor.AllResultsBlurException())
                }
            }
        }
    }
}
