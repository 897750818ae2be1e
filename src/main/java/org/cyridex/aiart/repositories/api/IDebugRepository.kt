/*
 * Declares eight boolean debug switches, each offered three ways: a Flow for observers, a suspend
 * getter for a one-time read and a suspend setter. Code that must react to changes collects the
 * Flow, and code that needs the value once calls the getter.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IDebugRepository {

    val isMaskBtnEnabledFlow: Flow<Boolean>
    val isSkipAvatarsPurchaseScreenFlow: Flow<Boolean>
    val isSmallCacheEnabledFlow: Flow<Boolean>
    val isBannerInfoEnabledFlow: Flow<Boolean>
    val isUseSimulatePermanentSubscriptionFlow: Flow<Boolean>
    val isUseSimulateExceptionAdNotAvailableFlow: Flow<Boolean>
    val isAnalyticsUnlimitedCohortEnabledFlow: Flow<Boolean>
    val isFastTuneBranchModeFlow: Flow<Boolean>

    suspend fun isMaskBtnEnabled(): Boolean
    suspend fun setMaskBtnEnabled(enabled: Boolean)
    suspend fun isSkipAvatarsPurchaseScreenEnabled(): Boolean
    suspend fun setSkipAvatarsPurchaseScreenEnabled(enabled: Boolean)
    suspend fun isSmallCacheEnabled(): Boolean
    suspend fun setSmallCacheEnabled(enabled: Boolean)
    suspend fun isBannerInfoEnabled(): Boolean
    suspend fun setBannerInfoEnabled(enabled: Boolean)
    suspend fun isUseSimulatePermanentSubscription(): Boolean
    /**
     * This setter pairs with isUseSimulatePermanentSubscription even though the names differ, and
     * the same holds for setSimulateExceptionAdNotAvailable. Match getters to setters by the flag,
     * not by the exact text.
     */
    suspend fun setSimulatePermanentSubscription(enabled: Boolean)
    suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean
    suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean)
    suspend fun isAnalyticsUnlimitedCohortEnabled(): Boolean
    suspend fun setAnalyticsUnlimitedCohortEnabled(enabled: Boolean)
    suspend fun setFastTuneBranchMode(enabled: Boolean)
    suspend fun isFastTuneBranchMode(): Boolean
}
