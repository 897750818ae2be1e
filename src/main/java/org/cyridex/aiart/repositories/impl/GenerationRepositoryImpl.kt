/*
 * Brings together preference stores, remote config and remote generation and file sources behind
 * one generation repository. Simple methods forward free and no-ads generation counters, default
 * generation parameters and reset times to the preference sources. Generation methods start a job
 * on the remote source, then poll its status through executeWithRetryUntilConditionIsValid until
 * it reports DONE, FAILED or NOT_FOUND. Each result image is downloaded, decoded into a bitmap and
 * saved locally as JPEG before it is wrapped in a GenerationFile, so callers only get local paths.
 * The only state kept here is an in-memory count of generations in the current session.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IGenerationParamsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IGenerationPrefsDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.generation.IGenerateRemoteDataSource
import org.cyridex.aiart.ext.getExceptionOrTrow
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.GenerationIndexForPopup
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.ImageServerId
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.RemoteDataFile
import org.cyridex.aiart.models.chat_generation.ChatGenerationResult
import org.cyridex.aiart.models.chat_generation.ChatGenerationStatus
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.models.image.CompressionParams
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.repositories.utils.executeWithRetryUntilConditionIsValid
import java.io.File
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

class GenerationRepositoryImpl(
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val filesRemoteDataSource: IFilesRemoteDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val generateRemoteDataSource: IGenerateRemoteDataSource,
    private val generationPrefsDataSource: IGenerationPrefsDataSource,
    private val generationParamsPrefsDataSource: IGenerationParamsPrefsDataSource,
    private val appStateRepository: IAppStateRepository,
) : IGenerationRepository {

    companion object {
        private const val TAG = "GenerationRepositoryImpl"
        /**
         * Inclusive bounds that a remote-config default for steps must fall inside before getSteps
         * uses it.
         */
        private const val STEPS_MIN = 10
        private const val STEPS_MAX = 50
    }

    /**
     * Lives only as long as this instance and starts at zero, so the session count is never
     * persisted. AtomicInteger keeps increments correct when several coroutines call in at once.
     */
    private val numberGenerationBySession: AtomicInteger = AtomicInteger(0)

    override suspend fun hasFreeGeneration(): Boolean {
        return generationPrefsDataSource.getFreeGenerationCount() > 0
    }

    override fun freeGenerationCountFlow(): Flow<Int> {
        return generationPrefsDataSource.freeGenerationCountFlow()
    }

    override suspend fun updateFreeGenerations(count: Int) {
        generationPrefsDataSource.updateFreeGenerations(count)
    }

    override suspend fun addFreeGenerations(count: Int) {
        generationPrefsDataSource.addFreeGeneration(count)
    }

    override suspend fun hasNoAdsGeneration(): Boolean {
        return generationPrefsDataSource.getNoAdsGenerationCount() > 0
    }

    override fun noAdsGenerationsCountFlow(): Flow<Int> {
        return generationPrefsDataSource.noAdsGenerationsCountFlow()
    }

    override suspend fun updateNoAdsGeneration(count: Int) {
        generationPrefsDataSource.updateNoAdsGeneration(count)
    }

    override suspend fun addNoAdsGeneration() {
        generationPrefsDataSource.addOneNoAdsGeneration()
    }

    /**
     * The guard stops this method from lowering the stored no-ads count once it has reached zero.
     */
    override suspend fun reduceNoAdsGeneration() {
        if (generationPrefsDataSource.getNoAdsGenerationCount() <= 0) {
            return
        }

        generationPrefsDataSource.removeOneNoAdsGeneration()
    }

    override suspend fun getFreeGenerationLimit(): Int {
        return generationPrefsDataSource.getFreeGenerationLimit()
    }

    override suspend fun updateFreeGenerationLimit(limit: Int) {
        generationPrefsDataSource.updateFreeGenerationLimit(limit)
    }

    /**
     * Same guard as reduceNoAdsGeneration: a count of zero or less is left untouched instead of
     * being decremented.
     */
    override suspend fun reduceOneFreeGeneration() {
        if (generationPrefsDataSource.getFreeGenerationCount() <= 0) {
            return
        }

        generationPrefsDataSource.removeOneFreeGeneration()
    }

    override fun getDefaultGender(): Flow<GenderType> =
        generationParamsPrefsDataSource.defaultGender

    override suspend fun setDefaultGender(genderType: GenderType) {
        generationParamsPrefsDataSource.setDefaultGender(genderType)
    }

    /**
     * A step count the user saved always wins. Without one, the remote default is used only when
     * it lies in 10..50. For example, remote 30 gives Steps(30), while remote 5 or 60 falls back
     * to whatever the prefs source returns.
     */
    override suspend fun getSteps(): Steps {
        return if (generationParamsPrefsDataSource.wasSavedSteps()) {
            generationParamsPrefsDataSource.getSteps()
        } else {
            if (remoteConfigRepository.defaultSteps in STEPS_MIN..STEPS_MAX) {
                Steps(remoteConfigRepository.defaultSteps)
            } else {
                generationParamsPrefsDataSource.getSteps()
            }
        }
    }

    override fun getStepsFlow(): Flow<Steps> {
        return generationParamsPrefsDataSource.stepsFlow
    }

    override suspend fun setSteps(steps: Steps) {
        generationParamsPrefsDataSource.setSteps(steps)
    }

    override suspend fun getCfgScale(): CfgScale {
        return generationParamsPrefsDataSource.getCfgScale()
    }

    override fun getCfgScaleFlow(): Flow<CfgScale> {
        return generationParamsPrefsDataSource.cfgScaleFlow
    }

    override suspend fun setCfgScale(cfgScale: CfgScale) {
        generationParamsPrefsDataSource.setCfgScale(cfgScale)
    }

    override suspend fun getGenerationIndexForPopup(): GenerationIndexForPopup {
        return remoteConfigRepository.generationIndexForPopup
    }

    override suspend fun getLastResetTimeOfFreeGeneration(): Calendar? {
        return generationPrefsDataSource.getLastResetTimeOfFreeGeneration()
    }

    override suspend fun updateLastResetTimeOfFreeGeneration(timestamp: Calendar) {
        generationPrefsDataSource.updateLastResetTimeOfFreeGeneration(timestamp)
    }

    /**
     * Turns a local image into a text prompt in two phases: a request that returns a record id,
     * then status polling on that id. Only the first generated prompt is returned.
     */
    override suspend fun runImage2TextGeneration(
        image: ImageSource,
        lang: Lang,
        isBranchFastEnable: Boolean,
    ): Result<String> {
        // Only ImageSource.Local carries a path that can be uploaded. Any other source skips the
        // remote calls and goes to the IllegalStateException at the end.
        if (image is ImageSource.Local) {
            val inputImageLocalPath = image.localPath
            val queryGenerate = generateRemoteDataSource.image2Text(
                imagePath = inputImageLocalPath,
                lang = lang,
                isBranchFastEnable = isBranchFastEnable,
            )

            // When the initial request fails, polling is never started, so the status check is
            // only reached with a successful query result.
            if (queryGenerate.isFailure) {
                return Result.failure(queryGenerate.getExceptionOrTrow())
            }

            // Polls the status endpoint through the shared retry helper, which also receives
            // appStateRepository. DONE ends with success, FAILED or NOT_FOUND ends with an error,
            // and any other status keeps polling.
            val result = executeWithRetryUntilConditionIsValid(
                appStateRepository = appStateRepository,
                remoteCheckAction = {
                    generateRemoteDataSource.image2TextStatus(
                        queryGenerate.getOrNull()?.recordId!!
                    )
                },
                successCondition = { statusResult ->
                    statusResult.status == ChatGenerationStatus.DONE
                },
                errorCondition = { statusResult ->
                    statusResult.status == ChatGenerationStatus.FAILED || statusResult.status == ChatGenerationStatus.NOT_FOUND
                }
            )

            if (result.isFailure) {
                return Result.failure(result.getExceptionOrTrow())
            }

            // A successful poll with a null value is turned into a failure, so callers never get a
            // null status.
            val status = result.getOrNull() ?: return Result.failure(Throwable("Results are empty"))

            // An absent or empty generatedPrompts list is reported with the same message as a
            // missing status.
            val prompt =
                status.generatedPrompts?.firstOrNull() ?: return Result.failure(
                    Throwable(
                        "Results are empty"
                    )
                )

            return Result.success(prompt.prompt)
        }

        return Result.failure(
            IllegalStateException("Incorrect source = ${image.toString()} ")
        )
    }

    /**
     * Sends the request to text2Image when there is no input image and to image2Image otherwise.
     * Both calls get the same generation parameters, and the image path is the only extra
     * argument. The remote result is returned as it is, with no polling here;
     * checkText2ImageGenerationStatus and checkImage2ImageGenerationStatus do that afterwards.
     */
    override suspend fun runTextOrImage2ImageGeneration(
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
    ): Result<ChatGenerationResult> {
        if (inputImage == null) {
            return generateRemoteDataSource.text2Image(
                isBranchFastEnable = isBranchFastEnable,
                type = type,
                numberOfResults = numberOfResults,
                positivePrompt = positivePrompt,
                negativePrompt = negativePrompt,
                positiveTagPackId = positiveTagPackId,
                negativeTagPackId = negativeTagPackId,
                styleId = styleId,
                aspectRatio = aspectRatio,
                cfgScale = cfgScale,
                steps = steps,
                strength = strength,
                isFaceSwap = isFaceSwap,
                imageUpscale = imageUpscale,
                condScale = condScale,
                refinerStrength = refinerStrength,
                selfieFidelity = selfieFidelity,
                adapterScale = adapterScale,
            )
        } else {
            // A non-null input image that is not ImageSource.Local yields a null path here.
            val inputImageLocalPath = (inputImage as? ImageSource.Local)?.localPath

            return generateRemoteDataSource.image2Image(
                isBranchFastEnable = isBranchFastEnable,
                type = type,
                numberOfResults = numberOfResults,
                positivePrompt = positivePrompt,
                negativePrompt = negativePrompt,
                positiveTagPackId = positiveTagPackId,
                negativeTagPackId = negativeTagPackId,
                styleId = styleId,
                aspectRatio = aspectRatio,
                cfgScale = cfgScale,
                steps = steps,
                strength = strength,
                isFaceSwap = isFaceSwap,
                imageUpscale = imageUpscale,
                condScale = condScale,
                refinerStrength = refinerStrength,
                selfieFidelity = selfieFidelity,
                adapterScale = adapterScale,
                inputImagePath = inputImageLocalPath,
            )
        }
    }

    /**
     * Makes a single infer call and, unlike the text2Image and image2Image paths, gets the result
     * files back directly. Those files are then downloaded and stored locally through toFiles.
     */
    override suspend fun queryGenerate(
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
    ): Result<List<GenerationFile>> {
        // Image and mask each resolve to a local path only for ImageSource.Local. A null or
        // non-local source passes null to infer.
        val inputImageLocalPath = (inputImage as? ImageSource.Local)?.localPath
        val inputMaskLocalPath = (inputMask as? ImageSource.Local)?.localPath

        val results = generateRemoteDataSource.infer(
            isBranchFastEnable = isBranchFastEnable,
            type = type,
            numberOfResults = numberOfResults,
            positivePrompt = positivePrompt,
            negativePrompt = negativePrompt,
            positiveTagPackId = positiveTagPackId,
            negativeTagPackId = negativeTagPackId,
            styleId = styleId,
            aspectRatio = aspectRatio,
            cfgScale = cfgScale,
            steps = steps,
            inputImagePath = inputImageLocalPath,
            inputMaskPath = inputMaskLocalPath,
            strength = strength,
            isFaceSwap = isFaceSwap,
            imageUpscale = imageUpscale,
            condScale = condScale,
            refinerStrength = refinerStrength,
            selfieFidelity = selfieFidelity,
            adapterScale = adapterScale,
        )

        if (results.isFailure) {
            return Result.failure(results.getExceptionOrTrow())
        }

        // A successful result with a null list is treated as a failure and not as an empty result.
        val files =
            results.getOrNull() ?: return Result.failure(Throwable("results is empty"))

        // Every returned file is downloaded and saved before success is reported. Files that fail
        // are dropped, so the list can be shorter than the remote one.
        return Result.success(files.toFiles())
    }

    /**
     * Polls a text-to-image record with the same DONE, FAILED and NOT_FOUND rules as the
     * image-to-text flow, then stores every generated image locally.
     */
    override suspend fun checkText2ImageGenerationStatus(
        recordId: String,
    ): Result<List<GenerationFile>> {
        val result = executeWithRetryUntilConditionIsValid(
            appStateRepository = appStateRepository,
            remoteCheckAction = { generateRemoteDataSource.text2ImageStatus(recordId) },
            successCondition = { it.status == ChatGenerationStatus.DONE },
            errorCondition = { statusResult ->
                statusResult.status == ChatGenerationStatus.FAILED || statusResult.status == ChatGenerationStatus.NOT_FOUND
            }
        )

        if (result.isFailure) {
            return Result.failure(result.getExceptionOrTrow())
        }

        val status = result.getOrNull() ?: return Result.failure(Throwable("results is empty"))

        // A DONE status whose generatedImages is null gives an empty success list, because
        // toGeneratedFiles accepts null.
        return Result.success(status.generatedImages.toGeneratedFiles())
    }

    /**
     * Mirrors checkText2ImageGenerationStatus but polls the image-to-image status endpoint for the
     * record.
     */
    override suspend fun checkImage2ImageGenerationStatus(
        recordId: String,
    ): Result<List<GenerationFile>> {
        val result = executeWithRetryUntilConditionIsValid(
            appStateRepository = appStateRepository,
            remoteCheckAction = { generateRemoteDataSource.image2ImageStatus(recordId) },
            successCondition = { it.status == ChatGenerationStatus.DONE },
            errorCondition = { statusResult ->
                statusResult.status == ChatGenerationStatus.FAILED || statusResult.status == ChatGenerationStatus.NOT_FOUND
            }
        )

        if (result.isFailure) {
            return Result.failure(result.getExceptionOrTrow())
        }

        val status = result.getOrNull() ?: return Result.failure(Throwable("results is empty"))

        return Result.success(status.generatedImages.toGeneratedFiles())
    }

    /**
     * Downloads one result and saves it in the GENERATION_ARTS_RESULTS directory as JPEG. Every
     * failure point returns null: a failed download, an empty stream, an undecodable bitmap or a
     * failed save. Callers can then skip that image without stopping the whole batch.
     */
    private suspend fun getFile(imageUrl: String): File? {
        val response = filesRemoteDataSource.downloadFile(imageUrl)

        if (response.isFailure) {
            return null
        }

        val stream = response.getOrNull() ?: return null

        // The downloaded bytes are decoded and then re-encoded as JPEG. The saved file is
        // therefore a fresh encoding and not the server's original bytes.
        val bitmap = filesLocalDataSource.bitmapFromInputStream(stream) ?: return null

        // The bitmap is wrapped in ImageBitmap so that use closes it once saving finishes, whether
        // saving returns normally or throws.
        val imageFile =
            ImageBitmap(bitmap).use {
                filesLocalDataSource.saveBitmapToFile(
                    ImageFileDir.GENERATION_ARTS_RESULTS,
                    it.bitmap,
                    CompressionParams.JPEG,
                )
            }

        return imageFile
    }

    /**
     * Converts remote files to local GenerationFile entries one at a time, keeping their order. If
     * the second of four URLs fails in getFile, the result holds three entries: the first, third
     * and fourth.
     */
    private suspend fun List<RemoteDataFile>.toFiles(): List<GenerationFile> {
        val result = mutableListOf<GenerationFile>()

        this.forEach {
            // return@forEach only moves on to the next element. One failed download never ends the
            // loop.
            val file = getFile(it.url) ?: return@forEach

            // The server URL becomes the image id. New results always start with the watermark on,
            // no upscaled copy, no upscale selected and not liked.
            result.add(
                GenerationFile(
                    id = ImageServerId(it.url),
                    name = it.name,
                    isBlur = it.isBlur,
                    filePath = file.path,
                    filePathUpScaled = null,
                    isUpScaledSelected = false,
                    isWatermarkRemoved = false,
                    isWatermarkOn = true,
                    isLike = false,
                )
            )
        }

        return result
    }

    override suspend fun getTotalChatGenerationCount(): Flow<Int> {
        return generationPrefsDataSource.getTotalChatGenerationCount()
    }

    override suspend fun incrementChatGenerationCount() {
        generationPrefsDataSource.incrementTotalChatGenerationCount()
    }

    override suspend fun decrementChatGenerationCount() {
        generationPrefsDataSource.decrementTotalChatGenerationCount()
    }

    override suspend fun getTotalSelfieGenerationCount(): Flow<Int> {
        return generationPrefsDataSource.getTotalSelfieGenerationCount()
    }

    override suspend fun incrementSelfieGenerationCount() {
        generationPrefsDataSource.incrementTotalSelfieGenerationCount()
    }

    override suspend fun decrementSelfieGenerationCount() {
        generationPrefsDataSource.decrementTotalSelfieGenerationCount()
    }

    /**
     * Returns the count after incrementing, so the first generation of a session gets 1.
     */
    override suspend fun incrementAndGetNumberGenerationBySession(): Int {
        return numberGenerationBySession.incrementAndGet()
    }

    /**
     * Mirrors toFiles for the image objects in a status response. Images whose download or save
     * fails are skipped in the same way.
     */
    private suspend fun List<ChatGenerationResult.GeneratedImage>?.toGeneratedFiles(): List<GenerationFile> {
        // A missing image list counts as no images, so a finished job with no images is still a
        // success.
        if (this == null) {
            return emptyList()
        }

        val result = mutableListOf<GenerationFile>()

        this.forEach {
            val file = getFile(it.url) ?: return@forEach

            result.add(
                GenerationFile(
                    id = ImageServerId(it.url),
                    name = it.name,
                    isBlur = it.isBlur,
                    filePath = file.path,
                    filePathUpScaled = null,
                    isUpScaledSelected = false,
                    isWatermarkRemoved = false,
                    isWatermarkOn = true,
                    isLike = false,
                )
            )
        }

        return result
    }
}
