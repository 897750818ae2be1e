/*
 * Maps repository selfie data into models whose premium state depends on current access, and
 * tracks the content loading status in a state flow. getSelfies recomputes every category whenever
 * the repository's selfie list or the generation availability emits, while getCategoryById and
 * getSelfieWithInfo compute a single result on request. Loading runs through startLoadContent,
 * which writes LOADED or ERROR to the status flow. retryLoadContent either hands off to the
 * CommonRetryContent stored by setCommonErrorLoadContent when the status is COMMON_ERROR, or
 * fetches meta and language content again and restarts the load.
 */
package org.cyridex.aiart.interactors.interactors

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.COMMON_ERROR
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.ERROR
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.LOADED
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.NEED_LOAD
import org.cyridex.aiart.interactors.interactors.ISelfiesDataInteractor.SelfieCategoryData
import org.cyridex.aiart.interactors.interactors.ISelfiesDataInteractor.SelfieData
import org.cyridex.aiart.interactors.interactors.ISelfiesDataInteractor.SelfieData.PremState
import org.cyridex.aiart.interactors.interactors.ISelfiesDataInteractor.SelfieDataWithInfo
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieContainer
import org.cyridex.aiart.models.selfies.SelfieInfo
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.ISelfiesRepository

import Sa.ErrorLogger

internal class SelfiesDataInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val selfiesRepository: ISelfiesRepository,
    private val langRepository: ILangRepository,
    private val imageRepository: IImageRepository,
    private val premiumRepository: IPremiumRepository,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository,
) : ISelfiesDataInteractor {

    /**
     * Assigned in the same coroutine just before COMMON_ERROR is emitted, so a retry that sees
     * COMMON_ERROR finds it set; while it is null, the safe call in retryLoadContent does nothing.
     */
    private var commonRetryContent: CommonRetryContent? = null

    /**
     * Starts at NEED_LOAD and is written only by the load, retry and common-error paths below; as
     * a StateFlow, emitting the current value again does not notify collectors, so a second ERROR
     * in a row is not seen as a new event.
     */
    private val _statusUpdateSelfie = MutableStateFlow(NEED_LOAD)
    override val statusUpdateSelfie: StateFlow<ContentUpdateState> = _statusUpdateSelfie.asStateFlow()

    /**
     * A non-premium selfie is always NOT_PREM whatever the access; a premium one becomes
     * PREM_AVAILABLE or PREM_NOT_AVAILABLE by the flag, e.g. premium with flag false gives
     * PREM_NOT_AVAILABLE.
     */
    private fun Selfie.toData(isAvailablePremiumStyles: Boolean): SelfieData {
        return SelfieData(
            id = id,
            title = title,
            originalPreviewPath = originalPreviewPath,
            transformedPreviewPath = transformedPreviewPath,
            premState = if (premium) {
                if (isAvailablePremiumStyles) {
                    PremState.PREM_AVAILABLE
                } else {
                    PremState.PREM_NOT_AVAILABLE
                }
            } else {
                PremState.NOT_PREM
            },
        )
    }

    /**
     * combine waits until both sources have emitted once, then maps every category again on each
     * later emission from either, so a change in availability alone refreshes all premium states.
     */
    override fun getSelfies(): Flow<List<SelfieCategoryData>> {
        return combine(
            selfiesRepository.selfiesUpdate,
            generationAvailableInteractor.availabilityFlow,
        ) { list, availability ->
            list.map {
                SelfieCategoryData(
                    id = it.id,
                    title = it.title,
                    selfies = it.selfies.getSelfies(availability),
                )
            }
        }.flowOn(dispatchersProvider.io)
    }

    private suspend fun List<Selfie>.getSelfies(availability: Availability) = withContext(dispatchersProvider.io) {
        // For example, AvailableWithAds with isPremStyleAvailable false makes every premium selfie
        // in the list PREM_NOT_AVAILABLE, while AvailableByPrem and
        // AvailableWithOneSpecialGeneration unlock them all.
        val isAvailablePremiumStyles = when (availability) {
            is Availability.AvailableByPrem -> true
            is Availability.NotAvailable -> false
            is Availability.AvailableWithOneSpecialGeneration -> true
            is Availability.AvailableWithAds -> availability.isPremStyleAvailable
            is Availability.AvailableWithoutAds -> availability.isPremStyleAvailable
        }

        return@withContext this
            .map { it.toData(isAvailablePremiumStyles) }
    }

    /**
     * The flag passed here comes from premiumRepository.isPremium in getSelfieWithInfo, not from
     * generation availability as in the list mapping.
     */
    private fun SelfieContainer.toData(isAvailablePremiumStyles: Boolean): SelfieDataWithInfo {
        return SelfieDataWithInfo(
            id = selfie.id,
            title = selfie.title,
            originalPreviewPath = selfie.originalPreviewPath,
            transformedPreviewPath = selfie.transformedPreviewPath,
            styleId = info.styleId,
            // Keep the strength within [MIN_IMAGE_STRENGTH, MAX_IMAGE_STRENGTH]
            strength = when {
                // The returned bounds are literals equal to the constants, so a strength of -0.2
                // becomes 0f and 1.4 becomes 1f, while 0.6 passes through unchanged.
                info.strength < MIN_IMAGE_STRENGTH -> 0f
                info.strength > MAX_IMAGE_STRENGTH -> 1f
                else -> info.strength
            },
            isPairSelfie = info.isPairSelfie,
            isFaceSwap = info.isFaceSwap,
            condScale = info.condScale,
            refinerStrength = info.refinerStrength,
            selfieFidelity = info.selfieFidelity,
            adapterScale = info.adapterScale,
            type = info.type,
            prompt = info.positivePrompt.toOtherDomain(),
            negativePrompt = info.negativePrompt.toOtherDomain(),
            inputImageSize = info.inputImageSize,
            premState = if (selfie.premium) {
                if (isAvailablePremiumStyles) {
                    PremState.PREM_AVAILABLE
                } else {
                    PremState.PREM_NOT_AVAILABLE
                }
            } else {
                PremState.NOT_PREM
            },
        )
    }

    /**
     * Copies both gendered variants of a prompt into the data-layer type.
     */
    private fun SelfieInfo.Prompt.toOtherDomain() = SelfieDataWithInfo.Prompt(
        man = man,
        woman = woman,
    )

    /**
     * Delegates directly to the repository; any failure from it reaches the caller.
     */
    override suspend fun createVideoWithThumbnailFromImages(imageFirstPath: String, imageSecondPath: String): Pair<File, File> {
        return selfiesRepository.createVideoWithThumbnailFromImages(imageFirstPath, imageSecondPath)
    }

    override fun deleteTemporaryGenerationFiles(paths: List<String>) {
        selfiesRepository.deleteTemporaryGenerationFiles(paths)
    }

    override suspend fun getBitmapSelfie(path: String): ImageBitmap {
        return imageRepository.getBitmapFromFilePath(path)
    }

    /**
     * Returns null when the repository has no such category; otherwise reads availability once
     * with first(), which suspends until the flow emits, so the result does not follow later
     * availability changes.
     */
    override suspend fun getCategoryById(categoryId: String): SelfieCategoryData? {
        return selfiesRepository
            .getCategoryById(categoryId)
            ?.let {
                SelfieCategoryData(
                    id = it.id,
                    title = it.title,
                    selfies = it.selfies.getSelfies(generationAvailableInteractor.availabilityFlow.first()),
                )
            }
    }

    override suspend fun getSelfieWithInfo(selfieId: String): SelfieDataWithInfo? {
        // Returns null when meta content cannot be loaded or when the repository finds no selfie
        // with this id.
        return withContext(dispatchersProvider.io) {
            val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null
            selfiesRepository
                .getSelfieWithInfo(selfieId, metaContent)
                ?.toData(premiumRepository.isPremium)
        }
    }

    override fun retryLoadContent() {
        // In the COMMON_ERROR state the retry belongs to the shared retry callback rather than to
        // this class's own loading.
        if (_statusUpdateSelfie.value == COMMON_ERROR) {
            commonRetryContent?.startLoadingContent()
        } else {
            scopesProvider.io.launch {
                try {
                    // getOrThrow turns a failed Result into an exception so that either fetch
                    // failing lands in the catch below.
                    val metaContent = metaContentRepository
                        .getMetaContent()
                        .getOrThrow()
                    val langContent = langContentRepository
                        .getLangContent(metaContent, langRepository.getSelectedLang())
                        .getOrThrow()
                    // startLoadContent launches its own coroutine, so this one ends before the
                    // update finishes and LOADED or ERROR is emitted later.
                    startLoadContent(metaContent, langContent)
                } catch (e: Exception) {
                    ErrorLogger.d(e)
                    // Covers only the meta and language fetch; failures of the selfie update
                    // itself are reported inside startLoadContent.
                    _statusUpdateSelfie.emit(ERROR)
                }
            }
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        // Both the assignment and the emission happen inside the launched coroutine, so the status
        // is not yet COMMON_ERROR when this method returns.
        scopesProvider.io.launch {
            commonRetryContent = commonRetry
            _statusUpdateSelfie.emit(COMMON_ERROR)
        }
    }

    override fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>) {
        // Each call launches an independent update; overlapping calls can finish in any order, and
        // the last to finish sets the status.
        scopesProvider.io.launch {
            selfiesRepository
                .updateSelfies(metaContent, langContent)
                .onSuccess { _statusUpdateSelfie.emit(LOADED) }
                .onFailure { _statusUpdateSelfie.emit(ERROR) }
        }
    }

    companion object {

        /**
         * Bounds used by the strength check in the container mapping.
         */
        private const val MIN_IMAGE_STRENGTH = 0f
        private const val MAX_IMAGE_STRENGTH = 1f
    }
}
