/*
 * Keeps shared app content in step with network, language, screen and setup changes. It fetches
 * meta content, then language content for the current language, and hands both to the selfie,
 * avatar and generation interactors. One coroutine, held in jobLoadingContent, combines four flows
 * and on each emission decides whether a reload is due, publishing progress through a StateFlow of
 * ContentUpdateState. On failure each content interactor is put into its error state and handed
 * this object as a CommonRetryContent. Nothing loads until startLoadingContent or
 * reStartLoadingContent is called, and init only initialises the tag pack interactor.
 */
package org.cyridex.aiart.interactors.interactors

import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.LoggerHolder.logger
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsSmallPackStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository

class ContentDataInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val mandatoryEventsInteractor: IMandatoryEventsInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val selfiesDataInteractor: ISelfiesDataInteractor,
    private val avatarsStyleInteractor: IAvatarsStyleInteractor,
    private val avatarsSmallPackStyleInteractor: IAvatarsSmallPackStyleInteractor,
    private val avatarsExamplesInteractor: IAvatarsExamplesInteractor,
    private val tagPackStylesInteractor: ITagPacksInteractor,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository,
    private val appStateRepository: IAppStateRepository,
    private val langRepository: ILangRepository,
    private val dateRepository: IDateRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : IContentDataInteractor, CommonRetryContent {

    /**
     * Starts as NEED_LOAD so the first emission after setup finishes always triggers a load;
     * getStatusUpdateContent returns only the read-only view.
     */
    private val _statusUpdateContent = MutableStateFlow(ContentUpdateState.NEED_LOAD)
    private val statusUpdateContent = _statusUpdateContent.asStateFlow()
    /**
     * Kept so that each new start cancels the previous collector, leaving one combine loop started
     * by this class at a time.
     */
    private var jobLoadingContent: Job? = null
    /**
     * Only the hourly refresh depends on this list; the other reload reasons ignore the current
     * screen.
     */
    private val availableScreensForLoading = listOf(
        ScreenType.ONBOARDING,
        ScreenType.MAIN,
    )
    /**
     * Time of the last successful load; it stays null until a load succeeds, and the hourly check
     * is false while it is null.
     */
    private var lastUpdate: Calendar? = null

    override fun getStatusUpdateContent(): StateFlow<ContentUpdateState> {
        return statusUpdateContent
    }

    override fun init() {
        tagPackStylesInteractor.init()
    }

    override fun reStartLoadingContent() {
        // Forcing COMMON_ERROR makes the needUpdate check true on the new collector's first
        // emission, so a load runs even after an earlier success.
        _statusUpdateContent.value = ContentUpdateState.COMMON_ERROR
        startLoadingContent()
    }

    override fun startLoadingContent() {
        jobLoadingContent?.cancel()
        jobLoadingContent = scopesProvider.io.launch {
            // combine emits only after all four flows have produced a value, then again whenever
            // any of them changes; the network state value is unused and only retriggers the
            // check.
            combine(
                appStateRepository.networkStateUpdates,
                langRepository.langFlow,
                trackerScreenNavigation.nowScreenFlow,
                mandatoryEventsInteractor.isAppSetupFinished,
            ) { _, lang, screenId, isAppSetupFinished ->
                if (!isAppSetupFinished) return@combine

                val prevLang = langRepository.getPrevSelectedLang()

                // && binds tighter than ||, so this reads NEED_LOAD, or (hour passed and screen
                // allowed), or COMMON_ERROR, or language changed. Example: status LOADED, last
                // load 90 minutes ago and screen MAIN gives true; the same on another screen gives
                // false.
                val needUpdate =
                    (statusUpdateContent.value == ContentUpdateState.NEED_LOAD || hasPassedOneHour(
                        lastUpdate
                    ) && availableScreensForLoading.contains(
                        screenId.type
                    ))
                            || statusUpdateContent.value == ContentUpdateState.COMMON_ERROR
                            || (prevLang != null && lang != prevLang)

                if (!needUpdate) return@combine

                try {
                    _statusUpdateContent.value = ContentUpdateState.LOADING
                    // Meta content is fetched first because the language content update takes its
                    // response; getOrThrow sends either failure into the catch branch below.
                    val response = metaContentRepository.updateMetaContent().getOrThrow()
                    val langContentInfo = langContentRepository.updateLangContent(response, lang).getOrThrow()

                    selfiesDataInteractor.startLoadContent(response, langContentInfo)
                    avatarsSmallPackStyleInteractor.startLoadContent(response, langContentInfo)
                    avatarsExamplesInteractor.startLoadContent(response, langContentInfo)
                    generationDataInteractor.startLoadContent(response, langContentInfo)
                    avatarsStyleInteractor.startLoadContent(response, langContentInfo)
                    // Set only after every interactor has been handed the content, so a failed run
                    // keeps the old timestamp.
                    lastUpdate = dateRepository.getCurrentDateAndTime()
                    _statusUpdateContent.value = ContentUpdateState.LOADED

                } catch (e: Exception) {
                    logger.logError()
                    _statusUpdateContent.value = ContentUpdateState.COMMON_ERROR
                    selfiesDataInteractor.setCommonErrorLoadContent(this@ContentDataInteractor)
                    generationDataInteractor.setCommonErrorLoadContent(this@ContentDataInteractor)
                    avatarsSmallPackStyleInteractor.setCommonErrorLoadContent(this@ContentDataInteractor)
                    avatarsExamplesInteractor.setCommonErrorLoadContent(this@ContentDataInteractor)
                    avatarsStyleInteractor.setCommonErrorLoadContent(this@ContentDataInteractor)
                }
            }.collect {}
        }
    }

    private suspend fun hasPassedOneHour(inputCalendar: Calendar?): Boolean {
        // No earlier load counts as not passed; the first load comes from NEED_LOAD instead.
        if (inputCalendar == null) return false
        else {
            val currentCalendar: Calendar = dateRepository.getCurrentDateAndTime()
            val oneHourInMillis = 60 * 60 * 1000

            val differenceInMillis =
                currentCalendar.timeInMillis - inputCalendar.timeInMillis

            // Strictly greater: a difference of 3,600,000 ms gives false and 3,600,001 ms gives
            // true.
            return differenceInMillis > oneHourInMillis
        }
    }
}
