/*
 * Declares what a debug screen can read and change. Boolean switches each come as a suspend
 * getter, a suspend setter and a Flow for observing them. Read-only Flows give identifiers,
 * ad-view info and generation counts, and one-shot calls handle purchases, tutorials, generation
 * credits and ads. A screen can read a switch once or keep collecting its Flow.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow

interface IDebugScreenInteractor {
    suspend fun isMaskBtnEnabled(): Boolean
    suspend fun setMaskBtnEnabled(enabled: Boolean)
    fun isMaskBtnEnabledFlow(): Flow<Boolean>

    suspend fun isBillingInitWaitingEnabled(): Boolean
    suspend fun setBillingInitWaitingEnabled(enabled: Boolean)
    fun isBillingInitWaitingEnabledFlow(): Flow<Boolean>

    suspend fun isBannerInfoEnabled(): Boolean
    suspend fun setBannerInfoEnabled(enabled: Boolean)
    fun isBannerInfoEnabledFlow(): Flow<Boolean>

    suspend fun isAnalyticsUnlimitedCohortEnabled(): Boolean
    suspend fun setAnalyticsUnlimitedCohortEnabled(enabled: Boolean)
    fun isAnalyticsUnlimitedCohortEnabledFlow(): Flow<Boolean>

    suspend fun isUseSimulatePermanentSubscription(): Boolean
    suspend fun setSimulatePermanentSubscription(enabled: Boolean)
    fun isUseSimulatePermanentSubscriptionFlow(): Flow<Boolean>

    suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean
    suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean)
    fun isUseSimulateExceptionAdNotAvailableFlow(): Flow<Boolean>

    suspend fun isFastTuneBranchMode(): Boolean
    suspend fun setFastTuneBranchMode(enabled: Boolean)
    fun isFastTuneBranchModeFlow(): Flow<Boolean>

    suspend fun isSkipAvatarsPurchaseScreenEnabled(): Boolean
    suspend fun setSkipAvatarsPurchaseScreenEnabled(enabled: Boolean)
    /**
     * Unlike the other switch flows, this one emits Boolean?, so collectors must handle null even
     * though the getter returns a plain Boolean.
     */
    fun isSkipAvatarsPurchaseScreenFlow(): Flow<Boolean?>

    suspend fun isSmallCacheEnabled(): Boolean
    suspend fun setSmallCacheEnabled(enabled: Boolean)
    fun isSmallCacheEnabledFlow(): Flow<Boolean>

    fun startLoadingContent()
    val userIdQonversion: Flow<String?>
    val interstitialAdHasBeenViewedInfo: Flow<String?>
    val rewardedAdHasBeenViewedInfo: Flow<String?>
    /**
     * Neither suspending nor a Flow: it returns a list in one call, and each record carries a
     * single string.
     */
    fun getSubsHistory(): List<HistoryRecord>

    suspend fun resetTutorials()

    val noAdsGenerationsCountFlow: Flow<Int>
    val freeGenerationsCountFlow: Flow<Int>

    fun isExistsLifetimeProductFlow(): Flow<Boolean>
    fun consumeLifetimeProduct()
    fun consumeAllSomeProducts()

    /**
     * Credits come only in fixed steps of three or one, so larger amounts need repeated calls.
     */
    suspend fun addThreeNoAdsGeneration()
    suspend fun addOneNoAdsGeneration()

    suspend fun addThreeFreeGeneration()
    suspend fun addOneFreeGeneration()

    suspend fun showAdsMediationDebugger()
    suspend fun showAdsRewarded()
    suspend fun showAdsInterstitial()

    data class HistoryRecord(val value: String)
}
