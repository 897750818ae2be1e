/*
 * Provides generation data to callers: a stream of dynamic styles with premium entries unlocked by
 * the current availability, a grouped view that splits them into text-to-image and image-to-image
 * sections, and generation settings read and written through the generation repository. A
 * load-status state flow tracks style content loading; retryLoadContent either hands off to a
 * stored common retry handler or reloads meta and language content itself and then calls
 * startLoadContent. init starts two collectors on the io scope: one applies the remote
 * free-generation limit, the other resets free generations once a day.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.CfgScale
import java.util.Calendar
import extensions.isToday
import extensions.startOfDay
import logging.LoggerHolder.logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.COMMON_ERROR
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.ERROR
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.LOADED
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.NEED_LOAD
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.DateState
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleContainer
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.repositories.api.IAppSessionRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.repositories.api.IStylesRepository

internal class GenerationDataInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val stylesAvailabilityInteractor: IStylesAvailabilityInteractor,
    private val adsInterstitialInteractor: IAdsInterstitialInteractor,
    private val appSessionRepository: IAppSessionRepository,
    private val stylesRepository: IStylesRepository,
    private val generationRepository: IGenerationRepository,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository,
    private val langRepository: ILangRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val dateRepository: IDateRepository,
) : IGenerationDataInteractor {

    override val dynamicStyles: Flow<List<DynamicStyle>> = createDynamicStylesFlow()

    /**
     * Declared after dynamicStyles on purpose: createDynamicStylesGroupedFlow maps over
     * dynamicStyles, which is assigned in declaration order, so moving this line above it would
     * read an unassigned property.
     */
    override val dynamicStylesGrouped: Flow<DynamicStyleContainer> = createDynamicStylesGroupedFlow()

    override val cfgScale: Flow<CfgScale> = generationRepository.getCfgScaleFlow()

    override val steps: Flow<Steps> = generationRepository.getStepsFlow()

    override val defaultGender: Flow<GenderType> = generationRepository.getDefaultGender()

    /**
     * Begins at NEED_LOAD and later holds LOADED or ERROR (set by the loaders) or COMMON_ERROR
     * (set by setCommonErrorLoadContent); retryLoadContent chooses its path from this value.
     */
    private val _statusUpdateDynamicStyles = MutableStateFlow(NEED_LOAD)

    override val statusUpdateDynamicStyles: StateFlow<ContentUpdateState> = _statusUpdateDynamicStyles.asStateFlow()

    /**
     * Holds the handler passed to setCommonErrorLoadContent; retryLoadContent uses it only while
     * the status is COMMON_ERROR.
     */
    private var commonRetryContent: CommonRetryContent? = null

    private fun createDynamicStylesFlow(): Flow<List<DynamicStyle>> {
        // combine emits nothing until both the styles updates and the availability flow have
        // emitted once; after that, a new emission from either source re-runs prepareStyles with
        // the latest value of each.
        return combine(
            stylesRepository.getDynamicStylesUpdates(),
            stylesAvailabilityInteractor.availabilityFlow,
            ::prepareStyles,
        )
            .flowOn(dispatchersProvider.io)
    }

    private fun createDynamicStylesGroupedFlow(): Flow<DynamicStyleContainer> {
        return dynamicStyles.map { dynamicStyles ->
            val stylesMap = dynamicStyles.associateBy { it.serverId }

            // The id lists are re-read from the repository on each styles emission, and each
            // section keeps the order of its id list; ids with no matching style are dropped, so
            // ids [a, b, c] with only a and c present give [a, c].
            val textToImageIds = stylesRepository.getTextToImageStyleIds()
            val textToImageSection = textToImageIds.mapNotNull(stylesMap::get)

            val imageToImageIds = stylesRepository.getImageToImageStyleIds()
            val imageToImageSection = imageToImageIds.mapNotNull(stylesMap::get)

            DynamicStyleContainer(
                textToImageStyles = textToImageSection,
                imageToImageStyles = imageToImageSection,
            )
        }.flowOn(dispatchersProvider.io)
    }

    private fun prepareStyles(allStyles: List<DynamicStyle>, availability: Availability): List<DynamicStyle> {
        // Folds each availability case into one flag: premium access by subscription or one
        // special generation always counts, the ad-based cases defer to their own
        // isPremStyleAvailable, and NotAvailable never counts.
        val premStylesAvailable = when (availability) {
            is Availability.AvailableByPrem -> true
            is Availability.AvailableWithoutAds -> availability.isPremStyleAvailable
            is Availability.AvailableWithAds -> availability.isPremStyleAvailable
            is Availability.AvailableWithOneSpecialGeneration -> true
            is Availability.NotAvailable -> false
        }

        // Only premium styles can change, and only toward UNLOCKED; a premium style without access
        // and every non-premium style keep their current availability value.
        return allStyles.map {
            it.copy(
                available = if (it.isPrem && premStylesAvailable) DynamicStyle.Available.UNLOCKED else it.available
            )
        }
    }

    override suspend fun getDynamicStyleWithInfo(styleId: StyleServerId): DynamicStyleWithInfo? {
        return withContext(dispatchersProvider.io) {
            // A failed meta content load yields null right away, leaves the load status unchanged
            // and skips the language lookup.
            val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null
            val lang = langRepository.getSelectedLang()

            stylesRepository.getDynamicStyleWithInfo(
                styleId = styleId,
                metaContent = metaContent,
                lang = lang,
            )
        }
    }

    override fun init() {
        collectRemoteFreeGeneration()
        collectTimeForResetOfFreeGeneration()
    }

    override fun retryLoadContent() {
        // With COMMON_ERROR the stored handler does the reload, and nothing happens if none was
        // stored; every other status, including LOADED, starts a local reload.
        if (_statusUpdateDynamicStyles.value == COMMON_ERROR) {
            commonRetryContent?.startLoadingContent()
        } else {
            scopesProvider.io.launch {
                try {
                    // getOrThrow turns a failed meta or language result into an exception, so
                    // either failure lands in the catch block and sets the status to ERROR.
                    val metaContent = metaContentRepository.getMetaContent().getOrThrow()
                    val langContent = langContentRepository.getLangContent(metaContent, langRepository.getSelectedLang())
                        .getOrThrow()

                    startLoadContent(
                        metaContent = metaContent,
                        langContent = langContent,
                    )
                } catch (e: Exception) {
                    logger.e(e)
                    _statusUpdateDynamicStyles.value = ERROR
                }
            }
        }
    }

    /**
     * Like the other setters, this is fire-and-forget on the io scope: it returns before the
     * repository write finishes, and the value reaches callers through the cfgScale flow.
     */
    override fun setCfgScale(value: Int) {
        scopesProvider.io.launch {
            generationRepository.setCfgScale(CfgScale(value))
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        scopesProvider.io.launch {
            // The handler is stored before the status changes, so within this coroutine a
            // COMMON_ERROR status is never set without a handler in place.
            commonRetryContent = commonRetry
            _statusUpdateDynamicStyles.value = COMMON_ERROR
        }
    }

    override fun setDefaultGender(value: GenderType) {
        scopesProvider.io.launch {
            generationRepository.setDefaultGender(value)
        }
    }

    override fun setSteps(value: Int) {
        scopesProvider.io.launch {
            generationRepository.setSteps(Steps(value))
        }
    }

    override suspend fun startLoadContent(
        metaContent: MetaContent,
        langContent: Map<String, String>,
    ) {
        // The status moves straight to LOADED or ERROR from the update result; no intermediate
        // loading value is published while updateStyles runs.
        stylesRepository.updateStyles(metaContent, langContent)
            .onFailure {
                _statusUpdateDynamicStyles.value = ERROR
            }
            .onSuccess {
                _statusUpdateDynamicStyles.value = LOADED
            }
    }

    private fun collectRemoteFreeGeneration() {
        scopesProvider.io.launch {
            // Only successful remote config updates (true values) trigger the work below; each
            // later success runs it again.
            remoteConfigRepository.remoteConfigUpdateSuccessful
                .filter { it }
                .collect {
                    val freeGenerations = remoteConfigRepository.freeGenerationLimit
                    generationRepository.updateFreeGenerationLimit(freeGenerations)
                    // On the first session the current count is set to the remote limit; in later
                    // sessions it is never raised here.
                    if (appSessionRepository.sessionCountFlow.first() == 1) {
                        generationRepository.updateFreeGenerations(freeGenerations)
                    }
                    var currentFreeGenerations =
                        generationRepository.freeGenerationCountFlow().first()
                    // Trims the count one step at a time until it is no higher than the limit,
                    // reading the count again after each reduction: with a count of 5 and a limit
                    // of 3, two reductions are made.
                    while (currentFreeGenerations > freeGenerations) {
                        generationRepository.reduceOneFreeGeneration()
                        currentFreeGenerations =
                            generationRepository.freeGenerationCountFlow().first()
                    }
                }
        }
    }

    private fun collectTimeForResetOfFreeGeneration() {
        scopesProvider.io.launch {
            dateRepository.getDateStateUpdates()
                .filterIsInstance<DateState.AvailableDate>()
                .map { it.convertToCalendar() }
                .collect { currentTime ->
                    val desiredTimeOfDayToUpdate = Calendar.getInstance().apply {
                        // Copies the current time, moves it to the start of that day and sets the
                        // hour to 8; for a current time of 14:30, the threshold is 08:00 of the
                        // same day.
                        timeInMillis = currentTime.timeInMillis
                    }.startOfDay()
                        .apply {
                            set(Calendar.HOUR_OF_DAY, 8)
                        }

                    // Reset at most once a day, and only after 08:00 of the current day
                    val lastResetTimeMillis = generationRepository.getLastResetTimeOfFreeGeneration()
                    // Having no stored reset time triggers a reset at once, at any hour. Example:
                    // if the last reset was yesterday at 09:00, a time of 07:00 today gives no
                    // reset, and 08:01 today does.
                    val isFreeGenerationCountShouldBeReseted = (
                            lastResetTimeMillis == null ||
                                    (currentTime.after(desiredTimeOfDayToUpdate)
                                            && lastResetTimeMillis.isToday.not()
                                            && lastResetTimeMillis.before(currentTime)
                                            )
                            )

                    if (isFreeGenerationCountShouldBeReseted) {
                        // The reset time is written before the count is refilled, and the refill
                        // uses the stored limit, the same value collectRemoteFreeGeneration saves.
                        generationRepository.updateLastResetTimeOfFreeGeneration(currentTime)
                        generationRepository.updateFreeGenerations(
                            generationRepository.getFreeGenerationLimit()
                        )
                        // Each daily reset also enables one special generation through the
                        // interstitial ads interactor.
                        adsInterstitialInteractor.setAvailableOneSpecialGeneration(true)
                    }
                }
        }
    }
}
