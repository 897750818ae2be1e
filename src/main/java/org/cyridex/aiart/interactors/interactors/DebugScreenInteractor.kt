/*
 * Backs a debug screen by passing calls to the billing, generation, ad, analytics, content and
 * settings collaborators. Building the object starts a billing history fetch, so getSubsHistory
 * reads whatever the billing repository holds by the time it is called. The generation top-ups
 * switch to the IO dispatcher and add credits only when the repository reports none of that kind.
 * The two ad-viewed flows turn each viewed state into a formatted message and reset that state
 * while mapping. Each debug flag comes as a flow, a suspend getter and a suspend setter, stored in
 * the debug repository or, for billing-init waiting, the first-launch repository.
 */
package org.cyridex.aiart.interactors.interactors

import ads.NotViewedState
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor.HistoryRecord
import ads.ViewedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.ISpecialGenerationRepository
import ads.RewardAdNotViewedState
import ads.RewardAdViewedStateWithTime
import java.util.Date

/**
 * Holds no state of its own. Every result comes from the injected collaborators, mostly without
 * extra logic.
 */
internal class DebugScreenInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val avatarsBillingInteractor: IBillingAvatarsInteractor,
    private val contentDataInteractor: IContentDataInteractor,
    private val dateRepository: IDateRepository,
    private val debugRepository: IDebugRepository,
    private val billingRepository: IBillingRepository,

    private val generationRepository: IGenerationRepository,
    private val specialGenerationRepository: ISpecialGenerationRepository,

    private val firstLaunchRepository: IFirstLaunchRepository,
) : IDebugScreenInteractor {

    init {
        // Runs once per instance, before any caller can reach getSubsHistory or the
        // lifetime-product flow.
        billingRepository.fetchHistory()
    }

    override fun consumeAllSomeProducts() {
        // Unlike consumeLifetimeProduct, this does not ask for the billing history again
        // afterwards.
        avatarsBillingInteractor.consumeProduct()
    }

    override fun consumeLifetimeProduct() {
        billingRepository.consumeLifetimeProduct()
        // Requests history again after consuming, so later history reads can show the consumed
        // purchase.
        billingRepository.fetchHistory()
    }

    override suspend fun addOneFreeGeneration() {
        withContext(dispatchersProvider.io) {
            // The guard makes this a no-op while any free generation is reported, so repeated taps
            // do not stack credits past the check.
            if (!generationRepository.hasFreeGeneration()) {
                generationRepository.addFreeGenerations(1)
            }
        }
    }

    override suspend fun addOneNoAdsGeneration() {
        withContext(dispatchersProvider.io) {
            // Same guard for no-ads credits. The single credit is added through
            // addNoAdsGeneration, which takes no count.
            if (!generationRepository.hasNoAdsGeneration()) {
                generationRepository.addNoAdsGeneration()
            }
        }
    }

    override suspend fun addThreeFreeGeneration() {
        withContext(dispatchersProvider.io) {
            // With one free generation already present, nothing is added, so this does not top up
            // to three.
            if (!generationRepository.hasFreeGeneration()) {
                generationRepository.addFreeGenerations(3)
            }
        }
    }

    override suspend fun addThreeNoAdsGeneration() {
        withContext(dispatchersProvider.io) {
            if (!generationRepository.hasNoAdsGeneration()) {
                // Sets the count through updateNoAdsGeneration(3), while the one-credit variant
                // uses addNoAdsGeneration.
                generationRepository.updateNoAdsGeneration(3)
            }
        }
    }

    override val freeGenerationsCountFlow: Flow<Int>
        get() = generationRepository.freeGenerationCountFlow()

    override val noAdsGenerationsCountFlow: Flow<Int>
        get() = generationRepository.noAdsGenerationsCountFlow()

    override suspend fun showAdsInterstitial() {
        adsThemifyInteractor.showInterstitialAdsByTrigger(
            trigger = AdsInterstitial.ShowTrigger.DebugOpen
        )
    }

    override suspend fun showAdsRewarded() {
        adsThemifyInteractor.showRewardedAds()
    }

    override suspend fun showAdsMediationDebugger() {
        adsThemifyInteractor.showMediationDebugger()
    }

    override val interstitialAdHasBeenViewedInfo: Flow<String?>
        get() = adsThemifyInteractor.interstitialAdHasBeenViewed.map {
            when (it) {
                NotViewedState -> null
                is ViewedState -> {
                    // The viewed state carries epoch milliseconds in time.value, which are wrapped
                    // in a Date for formatting.
                    val time = dateRepository.getFormattedDateAndTime(Date(it.time.value))

                    // A side effect inside map: it runs once per collected viewed state and per
                    // collector. Two collectors would each trigger a reset.
                    adsThemifyInteractor.resetInterstitialAdViewedState()

                    """
                        Congratulations ! Ad has been viewed! 
                        time = $time
                        isRewarded = false
                    """.trimIndent()
                }
            }
        }

    override val rewardedAdHasBeenViewedInfo: Flow<String?>
        get() = adsThemifyInteractor.rewardedAdHasBeenViewed.map {
            when (it) {
                RewardAdNotViewedState -> null
                is RewardAdViewedStateWithTime -> {
                    // This state exposes its time directly as timeMillis instead of a wrapped
                    // value.
                    val time = dateRepository.getFormattedDateAndTime(Date(it.timeMillis))

                    adsThemifyInteractor.resetRewardAdViewedState()

                    """
                        Congratulations ! Ad has been viewed! 
                        time = $time
                        isRewarded = true
                    """.trimIndent()
                }
            }
        }

    override fun isExistsLifetimeProductFlow(): Flow<Boolean> {
        return billingRepository
            .lifetimeProductPurchased
            .map { it != null && it.isConsumed.not() }
            .flowOn(dispatchersProvider.io)
    }

    override val userIdQonversion: Flow<String?>
        get() = flowOf(analyticsInteractor.getUserIdQonversion())

    override fun startLoadingContent() {
        // Delegates to reStartLoadingContent, so the content loading is restarted rather than only
        // started.
        contentDataInteractor.reStartLoadingContent()
    }

    override fun getSubsHistory(): List<HistoryRecord> {
        // Synchronous: it maps whatever records the repository returns now. The init fetch may not
        // have finished yet.
        return billingRepository.getSubsHistory()
            .map {
                val date = dateRepository.getFormattedDateAndTime(Date(it.purchaseTime))

                // Builds a two-line label: the product id on the first line and the formatted
                // purchase time on the second. trimIndent strips the shared indentation.
                val id = """
                    ${it.productId}
                    $date
                """.trimIndent()

                HistoryRecord(id)
            }
    }


    override fun isSkipAvatarsPurchaseScreenFlow(): Flow<Boolean> {
        // Hands back the repository's flow as is, with no dispatcher change, unlike the
        // lifetime-product flow.
        return debugRepository.isSkipAvatarsPurchaseScreenFlow
    }

    override suspend fun isSkipAvatarsPurchaseScreenEnabled(): Boolean {
        return debugRepository.isSkipAvatarsPurchaseScreenEnabled()
    }

    /**
     * Only writes the flag. Readers see the change through the matching flow or getter.
     */
    override suspend fun setSkipAvatarsPurchaseScreenEnabled(enabled: Boolean) {
        debugRepository.setSkipAvatarsPurchaseScreenEnabled(enabled)
    }

    override fun isMaskBtnEnabledFlow(): Flow<Boolean> {
        return debugRepository.isMaskBtnEnabledFlow
    }

    override suspend fun isMaskBtnEnabled(): Boolean {
        return debugRepository.isMaskBtnEnabled()
    }

    override suspend fun setMaskBtnEnabled(enabled: Boolean) {
        debugRepository.setMaskBtnEnabled(enabled)
    }

    override fun isUseSimulateExceptionAdNotAvailableFlow(): Flow<Boolean> {
        return debugRepository.isUseSimulateExceptionAdNotAvailableFlow
    }

    override suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean {
        return debugRepository.isUseSimulateExceptionAdNotAvailable()
    }

    override suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean) {
        debugRepository.setSimulateExceptionAdNotAvailable(enabled)
    }

    override fun isUseSimulatePermanentSubscriptionFlow(): Flow<Boolean> {
        return debugRepository.isUseSimulatePermanentSubscriptionFlow
    }

    override suspend fun isUseSimulatePermanentSubscription(): Boolean {
        return debugRepository.isUseSimulatePermanentSubscription()
    }

    override suspend fun setSimulatePermanentSubscription(enabled: Boolean) {
        debugRepository.setSimulatePermanentSubscription(enabled)
    }

    override fun isAnalyticsUnlimitedCohortEnabledFlow(): Flow<Boolean> {
        return debugRepository.isAnalyticsUnlimitedCohortEnabledFlow
    }

    override suspend fun isAnalyticsUnlimitedCohortEnabled(): Boolean {
        return debugRepository.isAnalyticsUnlimitedCohortEnabled()
    }

    override suspend fun setAnalyticsUnlimitedCohortEnabled(enabled: Boolean) {
        debugRepository.setAnalyticsUnlimitedCohortEnabled(enabled)
    }

    override fun isSmallCacheEnabledFlow(): Flow<Boolean> {
        return debugRepository.isSmallCacheEnabledFlow
    }

    override suspend fun isSmallCacheEnabled(): Boolean {
        return debugRepository.isSmallCacheEnabled()
    }

    override suspend fun setSmallCacheEnabled(enabled: Boolean) {
        debugRepository.setSmallCacheEnabled(enabled)
    }

    override fun isFastTuneBranchModeFlow(): Flow<Boolean> {
        return debugRepository.isFastTuneBranchModeFlow
    }

    override suspend fun isFastTuneBranchMode(): Boolean {
        return debugRepository.isFastTuneBranchMode()
    }

    override suspend fun setFastTuneBranchMode(enabled: Boolean) {
        debugRepository.setFastTuneBranchMode(enabled)
    }

    override fun isBillingInitWaitingEnabledFlow(): Flow<Boolean> {
        // This flag lives in the first-launch repository, not in the debug repository like the
        // other flags.
        return firstLaunchRepository.isBillingInitWaitingEnabledFlow
    }

    override suspend fun isBillingInitWaitingEnabled(): Boolean {
        return firstLaunchRepository.isBillingInitWaitingEnabled()
    }

    override suspend fun setBillingInitWaitingEnabled(enabled: Boolean) {
        firstLaunchRepository.setBillingInitWaitingEnabled(enabled)
    }

    override fun isBannerInfoEnabledFlow(): Flow<Boolean> {
        return debugRepository.isBannerInfoEnabledFlow
    }

    override suspend fun isBannerInfoEnabled(): Boolean {
        return debugRepository.isBannerInfoEnabled()
    }

    override suspend fun setBannerInfoEnabled(enabled: Boolean) {
        debugRepository.setBannerInfoEnabled(enabled)
    }

    /**
     * Restores the first-run state: the badge is shown again, the welcome avatars screen counts as
     * unseen, and one special generation becomes available. It runs on the caller's dispatcher,
     * without the IO switch used for generation credits.
     */
    override suspend fun resetTutorials() {
        firstLaunchRepository.setBadgeVisible(true)
        firstLaunchRepository.setWelcomeAvatarsWasShown(false)
        specialGenerationRepository.setAvailableOneSpecialGeneration(true)
    }
}
