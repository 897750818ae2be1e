/*
 * Keeps generation-related state in sync for the rest of the app. It exposes tag, style and image
 * streams from repositories and derives whether a generation can run from premium status and
 * counters. Collectors started in init run on a Default-dispatcher scope. Style and image
 * downloads are retried while the user is on onboarding or main or the network is available, until
 * one succeeds. Remote config updates seed the no-ads counter, toggle unlimited generation and
 * trim free generations to the configured limit, while premium state decides the watermark.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.NetworkState
import org.cyridex.aiart.app.data.model.Tag
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IDynamicImagesRepository
import org.cyridex.aiart.app.repository.IDynamicStylesRepository
import org.cyridex.aiart.app.repository.IGenerationRepository
import org.cyridex.aiart.app.repository.IRemoteConfigRepository

class GenerationDataInteractor(
    private val appStateRepository: IAppStateRepository,
    private val billingRepository: IBillingRepository,
    private val dynamicStylesRepository: IDynamicStylesRepository,
    private val dynamicImagesRepository: IDynamicImagesRepository,
    internal val generationRepository: IGenerationRepository,
    internal val remoteConfigRepository: IRemoteConfigRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker
) : IGenerationDataInteractor {

    /**
     * Parent of every coroutine launched here, so all collectors live as long as this job.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Starting as a failure makes the first trigger perform an update; once a success is stored,
     * later triggers skip the download.
     */
    private val _stylesUpdatedState = MutableStateFlow(Result.failure<Unit>(Throwable("install value")))
    private val _imagesUpdatedState = MutableStateFlow(Result.failure<Unit>(Throwable("install value")))

    override val topTags: Flow<List<Tag>> = generationRepository.getTopTagsUpdates()
    override val styles: Flow<List<DynamicStyle>> = dynamicStylesRepository.getStylesUpdates()
    override val images: Flow<List<DynamicImage>> = dynamicImagesRepository.imagesUpdates

    /**
     * Priority is premium, then no-ads count, then free count; e.g. not premium, noAdsCount 0,
     * freeCount 2 gives AVAILABLE_BY_REWARDED.
     */
    override val generationAvailableFlow: Flow<IGenerationDataInteractor.GenerationAvailable> = combine(
        billingRepository.isPremiumFlow(),
        generationRepository.noAdsGenerationsCountFlow(),
        generationRepository.freeGenerationCountFlow(),
    ) { isPremium, noAdsCount, freeCount ->
        when {
            isPremium -> IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_PREM
            noAdsCount > 0 -> IGenerationDataInteractor.GenerationAvailable.AVAILABLE_WITHOUT_ADS
            freeCount > 0 -> IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_REWARDED
            // With both counters at zero, generation stays rewarded only while unlimited
            // generation is enabled; this flag is read when an upstream flow emits, so changing it
            // alone does not re-emit.
            generationRepository.isUnlimGenerationEnabled().not() -> IGenerationDataInteractor.GenerationAvailable.NOT_AVAILABLE
            else -> IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_REWARDED
        }
    }

    /**
     * Each collector launches its own coroutine, so none of these calls waits for another.
     */
    init {
        collectStyles()
        collectDynamicImages()
        collectRemoteFreeGeneration()
        collectWatermarkByPrem()
    }

    private fun collectDynamicImages() {
        scope.launch {
            // combine emits only after both flows have produced a value, and again on each later
            // change of either.
            combine(
                trackerScreenNavigation.nowScreenFlow.map { it == ScreenName.ONBOARDING || it == ScreenName.MAIN },
                appStateRepository.networkStateUpdates.map { it == NetworkState.AVAILABLE }
            ) { stateChangeScreen, stateAvailable ->
                stateChangeScreen || stateAvailable
            }.collect {
                // False results are ignored; a true result retries only if the last image update
                // failed.
                if (it) doUpdateDynamicImages()
            }
        }
    }

    private fun collectRemoteFreeGeneration() {
        scope.launch {
            remoteConfigRepository
                .remoteConfigUpdateSuccessful
                .filter { it }
                .collect {

                    // The remote no-ads count is written only while none has been saved, so later
                    // config updates leave the stored count alone.
                    if (generationRepository.wasSavedNoAdsGenerationsCount().not()) {
                        generationRepository.updateNoAdsGeneration(
                            count = remoteConfigRepository.noAdsGenerationsCount
                        )
                    }

                    val unlimGeneration = remoteConfigRepository.unlimGeneration
                    generationRepository.setUnlimGenerationEnabled(unlimGeneration)

                    // Unlimited generation skips trimming of the free count.
                    if (unlimGeneration) {
                        return@collect
                    }

                    val freeGenerationLimit = remoteConfigRepository.freeGenerationLimit

                    // Re-reads the count each pass and removes one at a time; count 5 with limit 3
                    // calls reduceOneFreeGeneration twice, and counts at or below the limit are
                    // untouched.
                    while (generationRepository.freeGenerationCountFlow().first() > freeGenerationLimit.value) {
                        generationRepository.reduceOneFreeGeneration()
                    }
                }
        }
    }

    private fun collectStyles() {
        scope.launch {
            combine(
                trackerScreenNavigation.nowScreenFlow.map { it == ScreenName.ONBOARDING || it == ScreenName.MAIN },
                appStateRepository.networkStateUpdates.map { it == NetworkState.AVAILABLE }
            ) { stateChangeScreen, stateAvailable ->
                stateChangeScreen || stateAvailable
            }.collect {
                // Same trigger as for images, but retries the style download.
                if (it) doUpdateDynamicStyles()
            }
        }
    }

    private fun collectWatermarkByPrem() {
        scope.launch {
            billingRepository
                .getPremiumState()
                .filterNot { it == IBillingRepository.PremiumState.UNDEFINED }
                .collect {
                    generationRepository.setWatermarkEnabled(
                        enable = it == IBillingRepository.PremiumState.NO_PREMIUM
                    )
                }
        }
    }

    /**
     * After a success nothing happens; a failed result is stored as is, so the next true trigger
     * tries again.
     */
    private suspend fun doUpdateDynamicImages() {
        if (_imagesUpdatedState.value.isFailure) {
            _imagesUpdatedState.emit(dynamicImagesRepository.updateDynamicImages())
        }
    }

    private suspend fun doUpdateDynamicStyles() {
        if (_stylesUpdatedState.value.isFailure) {
            _stylesUpdatedState.emit(dynamicStylesRepository.updateDynamicStyles())
        }
    }

    /**
     * Returns at once; the deletion runs later on the background scope.
     */
    override fun deleteTemporaryGenerationFiles() {
        scope.launch {
            generationRepository.deleteTemporaryGenerationFiles()
        }
    }
}
