/*
 * Supplies selfie data to callers by joining repository content with generation availability, and
 * tracks how far selfie content loading has got. The selfies flow rebuilds every category list
 * whenever either the repository or availability emits, giving each selfie a premium state. Single
 * lookups instead read availability once (category) or the premium flag (selfie with info).
 * Loading runs on the io scope: startLoadContent updates the repository and publishes LOADED or
 * ERROR. retryLoadContent either reuses the CommonRetryContent stored by setCommonErrorLoadContent
 * or fetches meta and language content itself.
 */
package org.cyridex.aiart.interactors.interactors.selfie

import logging.LoggerHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor.SelfieCategoryData
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor.SelfieData
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor.SelfieDataWithInfo
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.models.selfies.SelfieContainer
import org.cyridex.aiart.models.selfies.SelfieInfo
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.ISelfiesRepository
import java.io.File

internal class SelfiesDataInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val selfiesRepository: ISelfiesRepository,
    private val langRepository: ILangRepository,
    private val imageRepository: IImageRepository,
    private val premiumRepository: IPremiumRepository,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository
) : ISelfiesDataInteractor {
    /**
     * Written only by setCommonErrorLoadContent and read by retryLoadContent only while the status
     * is COMMON_ERROR; while it is null, the ?. call in retryLoadContent does nothing.
     */
    private var commonRetryContent: CommonRetryContent? = null

    /**
     * Mutable source of the status; it starts at NEED_LOAD, and only the loading and retry methods
     * below emit into it.
     */
    private val _statusUpdateSelfie =
        MutableStateFlow(ContentUpdateState.NEED_LOAD)

    override val statusUpdateSelfie: StateFlow<ContentUpdateState> =
        _statusUpdateSelfie.asStateFlow()

    /**
     * The getter builds a new flow on every access. combine waits until both sources have emitted
     * once, then reruns the mapping with the latest pair whenever either one emits. flowOn runs
     * the upstream work on the io dispatcher.
     */
    override val selfies: Flow<List<SelfieCategoryData>>
        get() {
        return selfiesRepository.selfiesUpdate.combine(
            generationAvailableInteractor.availabilityFlow
        ) { categoriesData, availability ->
            categoriesData.map { categoryData ->
                val selfies = getSelfies(categoryData.selfies, availability)

                SelfieCategoryData(
                    categoryData.id,
                    categoryData.title,
                    selfies
                )
            }
        }.flowOn(dispatchersProvider.io)
    }

    /**
     * Reduces availability to a single flag, then applies it to every selfie in the list.
     */
    private suspend fun getSelfies(
        list: List<Selfie>,
        availability: Availability
    ): List<SelfieData> = withContext(dispatchersProvider.io) {
        // AvailableByPrem and AvailableWithOneSpecialGeneration unlock premium styles outright,
        // both ad variants defer to their isPremStyleAvailable flag, and NotAvailable locks them.
        val isAvailablePremiumStyles = when (availability) {
            is Availability.AvailableByPrem -> true
            is Availability.AvailableWithoutAds -> availability.isPremStyleAvailable
            is Availability.AvailableWithAds -> availability.isPremStyleAvailable
            is Availability.AvailableWithOneSpecialGeneration -> true
            is Availability.NotAvailable -> false
        }

        list.map { selfie ->
            selfie.toData(isAvailablePremiumStyles)
        }
    }

    private companion object {
        /**
         * Upper bound of the range that SelfieContainer.toData clamps the strength into.
         */
        const val MAX_IMAGE_STRENGTH = 1.0F
        const val MIN_IMAGE_STRENGTH = 0f
    }

    private fun Selfie.toData(
        isAvailablePremiumStyles: Boolean
    ): SelfieData {
        return SelfieData(
            id = id,
            title = title,
            originalPreviewPath = originalPreviewPath,
            transformedPreviewPath = transformedPreviewPath,
            premState = when {
                // The free check comes first, so a non-premium selfie is NOT_PREM whatever the
                // flag; swapping the branches would mark free selfies PREM_AVAILABLE.
                premium.not() -> SelfieData.PremState.NOT_PREM
                isAvailablePremiumStyles -> SelfieData.PremState.PREM_AVAILABLE
                else -> SelfieData.PremState.PREM_NOT_AVAILABLE
            }
        )
    }

    /**
     * Flattens a selfie and its generation info into one object, clamping strength and deriving
     * the premium state the same way Selfie.toData does.
     */
    private fun SelfieContainer.toData(
        isAvailablePremiumStyles: Boolean
    ): SelfieDataWithInfo {
        return SelfieDataWithInfo(
            id = selfie.id,
            categoryId = selfie.categoryId,
            title = selfie.title,
            originalPreviewPath = selfie.originalPreviewPath,
            transformedPreviewPath = selfie.transformedPreviewPath,
            styleId = info.styleId,
            prompt = info.positivePrompt.toOtherDomain(),
            negativePrompt = info.negativePrompt.toOtherDomain(),
            strength = if (info.strength < MIN_IMAGE_STRENGTH) {
                // Clamps strength to [0, 1]: for example, 1.3 becomes 1.0, -0.2 becomes 0.0 and
                // 0.6 passes through. NaN fails both comparisons, so it passes through unchanged.
                MIN_IMAGE_STRENGTH
            } else if (info.strength > MAX_IMAGE_STRENGTH) {
                MAX_IMAGE_STRENGTH
            } else {
                info.strength
            },
            isPairSelfie = info.isPairSelfie,
            isFaceSwap = info.isFaceSwap,
            condScale = info.condScale,
            refinerStrength = info.refinerStrength,
            selfieFidelity = info.selfieFidelity,
            adapterScale = info.adapterScale,
            type = info.type,
            inputImageSize = info.inputImageSize,
            premState = when {
                // Here the flag comes from the caller, which in getSelfieWithInfo is
                // premiumRepository.isPremium rather than the availability flow.
                selfie.premium.not() -> SelfieData.PremState.NOT_PREM
                isAvailablePremiumStyles -> SelfieData.PremState.PREM_AVAILABLE
                else -> SelfieData.PremState.PREM_NOT_AVAILABLE
            }
        )
    }

    /**
     * Copies the man and woman prompt variants into the interactor's own Prompt type.
     */
    private fun SelfieInfo.Prompt.toOtherDomain() = SelfieDataWithInfo.Prompt(
        man = man,
        woman = woman
    )

    /**
     * Pure delegation; the repository decides the outer null and the optional second file of the
     * pair.
     */
    override suspend fun createVideoWithThumbnailFromImages(
        imageFirstPath: String,
        imageSecondPath: String
    ): Pair<File, File?>? {
        return selfiesRepository.createVideoWithThumbnailFromImages(
            imageFirstPath = imageFirstPath,
            imageSecondPath = imageSecondPath
        )
    }

    /**
     * Delegates directly to the repository, with no dispatcher switch of its own.
     */
    override fun deleteTemporaryGenerationFiles(paths: List<String>) {
        selfiesRepository.deleteTemporaryGenerationFiles(paths = paths)
    }

    /**
     * Loads the bitmap through the image repository; null is passed straight through from it.
     */
    override suspend fun getBitmapSelfie(path: String): ImageBitmap? {
        return imageRepository.getBitmapFromFilePath(path)
    }

    /**
     * Returns null when the repository has no category for the id's value.
     */
    override suspend fun getCategoryById(categoryId: SelfieCategoryId): SelfieCategoryData? {
        val selfieCategory = selfiesRepository.getCategoryById(categoryId.value)

        return selfieCategory?.let { category ->
            val availability = generationAvailableInteractor.availabilityFlow.first()

            SelfieCategoryData(
                id = category.id,
                title = category.title,
                selfies = getSelfies(category.selfies, availability)
            )
        }
    }

    override suspend fun getSelfieWithInfo(
        selfieId: String
    ): SelfieDataWithInfo? = withContext(dispatchersProvider.io) {
        // A failed meta content fetch yields null instead of an exception, and the selfie
        // repository is then never queried.
        val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null

        // Premium styles count as available only for premium users here, so ad-based premium
        // access from the availability flow is not applied.
        selfiesRepository.getSelfieWithInfo(selfieId, metaContent)?.toData(
            isAvailablePremiumStyles = premiumRepository.isPremium
        )
    }

    override fun retryLoadContent() {
        // A shared (common) error is retried through the stored object; any other state refetches
        // meta and language content locally.
        if (_statusUpdateSelfie.value == ContentUpdateState.COMMON_ERROR) {
            commonRetryContent?.startLoadingContent()
        } else {
            scopesProvider.io.launch {
                try {
                    // getOrThrow turns a failure of either fetch into an exception, so both paths
                    // end in the catch and emit ERROR.
                    val metaContent = metaContentRepository.getMetaContent().getOrThrow()
                    val langContent = langContentRepository.getLangContent(
                        metaContent = metaContent,
                        lang = langRepository.getSelectedLang()
                    ).getOrThrow()

                    // startLoadContent launches its own coroutine, so this one finishes without
                    // waiting for the repository update.
                    startLoadContent(
                        metaContent = metaContent,
                        langContent = langContent
                    )
                } catch (e: Exception) {
                    LoggerHolder.loge(e)
                    _statusUpdateSelfie.emit(ContentUpdateState.ERROR)
                }
            }
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        // Storing the retry object and emitting COMMON_ERROR happen in a launched coroutine. The
        // state may therefore change only after this method returns.
        scopesProvider.io.launch {
            commonRetryContent = commonRetry
            _statusUpdateSelfie.emit(ContentUpdateState.COMMON_ERROR)
        }
    }

    /**
     * No in-progress state is emitted. The status jumps straight from its previous value to LOADED
     * or ERROR once updateSelfies completes.
     */
    override fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>) {
        scopesProvider.io.launch {
            val result = selfiesRepository.updateSelfies(
                metaContent = metaContent,
                langContent = langContent
            )

            if (result.isFailure) {
                _statusUpdateSelfie.emit(ContentUpdateState.ERROR)
            } else {
                _statusUpdateSelfie.emit(ContentUpdateState.LOADED)
            }
        }
    }
}
