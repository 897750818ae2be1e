/*
 * Runs image generation requests and holds the generation settings and counters around them,
 * drawing on remote config, preferences, image storage and a remote generation service.
 * queryGenerate turns an optional local input image into Base64, checks that the service is ready,
 * calls inference with the saved steps, CFG scale and selected language, then decodes each
 * returned image and stores it locally. queryGenerateSimulate builds results from style preview
 * images instead of calling the service. The free and no-ads counters live in preferences, while
 * the watermark flag and the per-session generation counter live only in this instance's memory.
 */
package org.cyridex.aiart.app.data.repository

import android.net.Uri
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.cyridex.aiart.app.data.datasources.local.prefs.IGenerationParamsPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IGenerationPrefsDataSource
import org.cyridex.aiart.app.data.datasources.remote.IGenerateRemoteDataSource
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.GenerationFile
import org.cyridex.aiart.app.data.model.GenerationIndexForPopup
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.data.model.Tag
import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.repository.IDynamicStylesRepository
import org.cyridex.aiart.app.repository.IGenerationRepository
import org.cyridex.aiart.app.repository.IImageRepository
import org.cyridex.aiart.app.repository.ILangRepository
import org.cyridex.aiart.app.repository.IRemoteConfigRepository
import org.cyridex.aiart.app.repository.IResourcesRepository

/**
 * The resources repository is not kept as a property; it is read once, during construction, to
 * build the top tags.
 */
internal class GenerationRepositoryImpl(
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val langRepository: ILangRepository,
    private val imageRepository: IImageRepository,
    resourcesRepository: IResourcesRepository,
    private val stylesRepository: IDynamicStylesRepository,
    private val generateRemoteDataSource: IGenerateRemoteDataSource,
    private val generationPrefsDataSource: IGenerationPrefsDataSource,
    private val generationParamsPrefsDataSource: IGenerationParamsPrefsDataSource,
) : IGenerationRepository {

    /**
     * Starts at zero for each instance, so the count covers only the lifetime of this repository
     * object; the atomic increment keeps concurrent callers from losing a step.
     */
    private var numberGenerationBySession = AtomicInteger(0)

    /**
     * Not persisted, so the watermark is enabled again whenever a new instance is created.
     */
    private val _isWatermarkEnabled = MutableStateFlow(true)

    /**
     * Each resource string serves as both arguments of its Tag, and the list is fixed at
     * construction.
     */
    private val tags = resourcesRepository
        .getResourceList(ResArrayName.TOP_TAGS)
        .map { Tag(it, it) }

    /**
     * Seeded with the resource tags; getTopTagsUpdates exposes it as a read-only Flow.
     */
    private val topTagsUpdates = MutableStateFlow(tags)

    override fun getTopTagsUpdates(): Flow<List<Tag>> {
        return topTagsUpdates
    }

    override fun isWatermarkEnabledFlow(): StateFlow<Boolean> {
        return _isWatermarkEnabled
    }

    override suspend fun isWatermarkEnabled(): Boolean {
        return _isWatermarkEnabled.value
    }

    override suspend fun setWatermarkEnabled(enable: Boolean) {
        _isWatermarkEnabled.value = enable
    }

    /**
     * Until the user has saved a value, an in-range remote default wins: a remote default of 30
     * returns 30, while 5 falls outside the inclusive range 10..50 and the preferences value is
     * returned instead. Once steps have been saved, the preferences value is always used.
     */
    override suspend fun getSteps(): Int {
        return when (generationParamsPrefsDataSource.wasSavedSteps()) {
            false -> {
                val defaultStepsFromRemote = remoteConfigRepository.defaultSteps

                return when (defaultStepsFromRemote in STEPS_MIN..STEPS_MAX) {
                    true -> remoteConfigRepository.defaultSteps
                    false -> generationParamsPrefsDataSource.getSteps()
                }
            }
            true -> generationParamsPrefsDataSource.getSteps()
        }
    }

    override suspend fun setSteps(steps: Int) {
        generationParamsPrefsDataSource.setSteps(steps)
    }

    override suspend fun getCfgScale(): Int {
        return generationParamsPrefsDataSource.getCfgScale()
    }

    override suspend fun setCfgScale(cfgScale: Int) {
        generationParamsPrefsDataSource.setCfgScale(cfgScale)
    }

    override suspend fun isUnlimGenerationEnabled(): Boolean {
        return generationPrefsDataSource.isUnlimGenerationEnabled()
    }

    override suspend fun setUnlimGenerationEnabled(enable: Boolean) {
        generationPrefsDataSource.setUnlimGenerationEnabled(enable)
    }

    override suspend fun isSimulateGenerationRequestEnabled(): Boolean {
        return generationPrefsDataSource.isSimulateGenerationRequestEnabled()
    }

    override suspend fun setSimulateGenerationRequestEnabled(enable: Boolean) {
        generationPrefsDataSource.setSimulateGenerationRequestEnabled(enable)
    }

    override fun freeGenerationCountFlow(): Flow<Int> {
        return generationPrefsDataSource.freeGenerationCountFlow()
    }

    override fun noAdsGenerationsCountFlow(): Flow<Int> {
        return generationPrefsDataSource.noAdsGenerationsCountFlow()
    }

    override suspend fun hasFreeGeneration(): Boolean {
        val freeGenerationCount = generationPrefsDataSource.getFreeGenerationCount()
        return freeGenerationCount > 0
    }

    /**
     * The check keeps this layer from asking preferences to go below zero; at zero the call does
     * nothing.
     */
    override suspend fun reduceOneFreeGeneration() {
        val freeGenerationCount = generationPrefsDataSource.getFreeGenerationCount()
        if (freeGenerationCount <= 0) return

        generationPrefsDataSource.removeOneFreeGeneration()
    }

    override suspend fun addFreeGenerations(count: Int) {
        generationPrefsDataSource.addFreeGeneration(count)
    }

    override suspend fun updateNoAdsGeneration(count: Int) {
        generationPrefsDataSource.updateNoAdsGeneration(count)
    }

    /**
     * Same guard as the free count: at zero the no-ads count is left unchanged.
     */
    override suspend fun reduceNoAdsGeneration() {
        val noAdsGenerationCount = generationPrefsDataSource.getNoAdsGenerationCount()
        if (noAdsGenerationCount <= 0) return

        generationPrefsDataSource.removeOneNoAdsGeneration()
    }

    override suspend fun wasSavedNoAdsGenerationsCount(): Boolean {
        return generationPrefsDataSource.wasSavedNoAdsGenerationsCount()
    }

    override suspend fun hasNoAdsGeneration(): Boolean {
        val noAdsGenerationCount = generationPrefsDataSource.getNoAdsGenerationCount()
        return noAdsGenerationCount > 0
    }

    /**
     * Returns the new value, so the first call in a session gives 1.
     */
    override suspend fun incrementAndGetNumberGenerationBySession(): Int {
        return numberGenerationBySession.incrementAndGet()
    }

    override suspend fun getGenerationIndexForPopup(): GenerationIndexForPopup {
        return remoteConfigRepository.generationIndexForPopup
    }

    override suspend fun queryGenerate(
        query: String,
        style: DynamicStyle,
        inputImage: ImageSource?,
        strength: Float?,
    ): Result<List<GenerationFile>> {
        // Only a local image is encoded, together with its crop region; any other source, or none,
        // sends no input image.
        val inputImageBase64 = when (inputImage) {
            is ImageSource.Local -> imageRepository.imageConvertToBase64(inputImage.localPath, inputImage.cropRegion)
            else -> null
        }

        // A readiness failure is replaced by a fixed message, so its original cause is not passed
        // on and inference is not attempted.
        generateRemoteDataSource
            .ready()
            .onFailure { return Result.failure(Throwable("Model not work")) }

        // Steps and CFG scale are read fresh on every call, so changes saved just before a request
        // apply to it.
        val generationResponse = generateRemoteDataSource.infer(
            query = query,
            styleIdName = style.serverIdName,
            inputImageBase64 = inputImageBase64,
            strength = strength,
            steps = getSteps(),
            cfgScale = getCfgScale(),
            numberOfResults = remoteConfigRepository.numberOfResults,
            lang = langRepository.getSelectedLang(),
        ).getOrElse {
            // Inference errors are returned unchanged to the caller.
            return Result.failure(it)
        }

        // Files whose Base64 cannot be decoded are dropped silently, so a success may hold fewer
        // files than the service returned, or none.
        val files = generationResponse.files.mapNotNull {
            val saveImageBitmapToArtsResultStorage =
                imageRepository.base64StringToBitmap(it.base64) ?: return@mapNotNull null
            val localPath =
                imageRepository.saveImageBitmapToArtsResultStorage(saveImageBitmapToArtsResultStorage)

            GenerationFile(it.name, localPath)
        }

        return Result.success(files)
    }

    override suspend fun queryGenerateSimulate(): Result<List<GenerationFile>> {
        // Takes only the current emission of the styles flow and then stops collecting.
        val styles = stylesRepository.getStylesUpdates().first()

        val files = styles.mapNotNull {
            // Styles whose preview URI has no path, or whose copy cannot be saved, are skipped.
            val path = Uri.parse(it.previewPath).path ?: return@mapNotNull null

            val localPath =
                imageRepository.saveSimulateGenerationImageFile(path) ?: return@mapNotNull null

            // Names combine a fixed prefix with the style's server id, so each style gives a
            // recognisable name.
            GenerationFile("_simulate${it.serverIdName}", localPath)
        }

        // Fails only when no style produced a file; one saved preview is enough for success.
        return when (files.isEmpty()) {
            true -> Result.failure(Exception("Simulate not work"))
            false -> Result.success(files)
        }
    }

    override suspend fun deleteTemporaryGenerationFiles() {
        imageRepository.deleteTemporaryImageFiles()
    }

    /**
     * Inclusive bounds that a remote default step count must fall within before getSteps uses it.
     */
    companion object {
        private const val STEPS_MIN = 10
        private const val STEPS_MAX = 50
    }
}
