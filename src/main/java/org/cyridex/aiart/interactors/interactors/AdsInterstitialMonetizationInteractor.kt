/*
 * Decides when to show an automatic interstitial ad and spaces out how often it appears. init
 * starts three coroutines on the IO scope. One switches the status to ON. One combines the current
 * screen, generation availability and status into a show decision. One watches the ad-viewed
 * signal to push back the next allowed time. They share the deadline, two atomic flags and the
 * previous screen type. No automatic ad can show until doUpdateNextDeadLineTime has been called at
 * least once, because only it sets firstAdHasBeenViewed.
 */
package org.cyridex.aiart.interactors.interactors

import ads.NotViewedState
import ads.ViewedState
import java.time.LocalTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor.Status
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.ISpecialGenerationRepository

class AdsInterstitialMonetizationInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val specialGenerationRepository: ISpecialGenerationRepository,
    private val premiumRepository: IPremiumRepository,
    private val dateRepository: IDateRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker
) : IAdsInterstitialInteractor {

    /**
     * Earliest time an automatic ad may show: now plus 5 seconds at start, and now plus 60 seconds
     * after each handled view or explicit update.
     */
    private var nextDeadLineTime: LocalTime? = null
    /**
     * True after doShowInterstitialAd's show call returned true. While it is set, no new automatic
     * show starts, until the viewed event clears it.
     */
    private val isAvailableListenAdHasBeenViewed = AtomicBoolean(false)
    /**
     * Set only by doUpdateNextDeadLineTime; it never resets to false.
     */
    private val firstAdHasBeenViewed = AtomicBoolean(false)

    private val _statusState: MutableStateFlow<Status> = MutableStateFlow(Status.UNDEFINE)
    override val statusState: StateFlow<Status> = _statusState.asStateFlow()

    private val availableByAdScreens = setOf(
        ScreenType.MAIN,
        ScreenType.GENERATION_CHAT,
        ScreenType.SELFIE,
        ScreenType.SELFIE_CATEGORY
    )
    /**
     * An ad is not triggered on an allowed screen when the previous screen was one of these, for
     * example going from CROP to MAIN.
     */
    private val cropFlowScreens = setOf(ScreenType.SELECTED_IMAGE_GENERATION, ScreenType.CROP)
    /**
     * Screen type from the previous combine emission, written inside the combine lambda.
     */
    private var prevScreenType: ScreenType = ScreenType.UNKNOWN

    private fun collectDataForInterstitialAd() {
        scopesProvider.io.launch {
            updateNextDeadLineTime(SECONDS_AFTER_START)
            // combine waits until each of the three flows has emitted. The filter drops UNDEFINE,
            // so no decision is made before collectStatusState sets ON. Example: MAIN,
            // AvailableWithAds, ON, previous SELFIE, first-ad flag set and the deadline passed
            // gives true.
            combine(
                trackerScreenNavigation.nowScreenFlow,
                generationAvailableInteractor.availabilityFlow,
                _statusState.filterNot { it == Status.UNDEFINE }
            ) { screenName, availability, status ->
                val isShowInterstitialAd = status != Status.OFF
                        && availability is Availability.AvailableWithAds
                        && screenName.type in availableByAdScreens
                        && prevScreenType !in cropFlowScreens
                        && firstAdHasBeenViewed.get()
                        && dateRepository.getCurrentTime().isAfter(nextDeadLineTime)
                // Updated after the check, so each check compares against the screen before the
                // current one.
                prevScreenType = screenName.type
                isShowInterstitialAd
            }.collect { isShowInterstitialAd ->
                if (isShowInterstitialAd && !isAvailableListenAdHasBeenViewed.get()) {
                    doShowInterstitialAd()
                }
            }
        }
    }

    private fun collectInterstitialAdShowed() {
        scopesProvider.io.launch {
            adsThemifyInteractor.interstitialAdHasBeenViewed.collect {
                if (it != NotViewedState && it is ViewedState) {
                    // getAndSet(false) acts only on a view that follows this class's own show
                    // request, and only once. It then sets the next deadline and resets the viewed
                    // state in the ads interactor.
                    if (isAvailableListenAdHasBeenViewed.getAndSet(false)) {
                        updateNextDeadLineTime(SECONDS_AFTER_SHOWED)
                        adsThemifyInteractor.resetInterstitialAdViewedState()
                    }
                }
            }
        }
    }

    private fun collectStatusState() {
        scopesProvider.io.launch {
            _statusState.value = Status.ON
        }
    }

    private suspend fun updateNextDeadLineTime(second: Long) {
        nextDeadLineTime = dateRepository.getCurrentTime().plusSeconds(second)
    }

    /**
     * Premium users never get an automatic ad. The boolean returned by the show call becomes the
     * gating flag.
     */
    override fun doShowInterstitialAd() {
        if (premiumRepository.isPremium) return
        scopesProvider.io.launch {
            isAvailableListenAdHasBeenViewed.set(
                adsThemifyInteractor.showInterstitialAdsByTrigger(AdsInterstitial.ShowTrigger.AutoAdScreen)
            )
        }
    }

    /**
     * Moves the deadline 60 seconds ahead and enables automatic ads.
     */
    override fun doUpdateNextDeadLineTime() {
        scopesProvider.io.launch {
            updateNextDeadLineTime(SECONDS_AFTER_SHOWED)
            firstAdHasBeenViewed.set(true)
        }
    }

    override fun init() {
        collectStatusState()
        collectDataForInterstitialAd()
        collectInterstitialAdShowed()
    }

    override suspend fun setAvailableOneSpecialGeneration(available: Boolean) {
        specialGenerationRepository.setAvailableOneSpecialGeneration(available)
    }

    companion object {
        private const val SECONDS_AFTER_START = 5L
        /**
         * 5 × 12 = 60 seconds.
         */
        private const val SECONDS_AFTER_SHOWED = SECONDS_AFTER_START * 12
    }
}
