/*
 * Contract for debug switches, each of the eight exposed as a trio: a Flow property to observe
 * changes, a suspend getter for a one-off read and a suspend setter taking the new Boolean. UI
 * that must react to a switch collects the Flow, while code that needs a single answer calls the
 * getter. A new switch should follow the same trio shape so callers can treat every switch alike.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IDebugPrefsDataSource {

    /**
     * The Flow is a property while the getter and setter are suspend functions, so renaming a
     * switch means touching three members.
     */
    val isSkipAvatarsPurchaseScreenFlow: Flow<Boolean>
    suspend fun isSkipAvatarsPurchaseScreenEnabled(): Boolean
    suspend fun setSkipAvatarsPurchaseScreenEnabled(enabled: Boolean)

    val isAnalyticsUnlimitedCohortEnabledFlow: Flow<Boolean>
    suspend fun isAnalyticsUnlimitedCohortEnabled(): Boolean
    suspend fun setAnalyticsUnlimitedCohortEnabled(enabled: Boolean)

    val isFastTuneBranchModeFlow: Flow<Boolean>
    suspend fun isFastTuneBranchMode(): Boolean
    suspend fun setFastTuneBranchMode(enabled: Boolean)

    //region simulators
    val isUseSimulatePermanentSubscriptionFlow: Flow<Boolean>
    /**
     * The Flow property and getter carry the isUse prefix but the setter drops it, so searches for
     * one name miss the others.
     */
    suspend fun isUseSimulatePermanentSubscription(): Boolean
    suspend fun setSimulatePermanentSubscription(enabled: Boolean)

    /**
     * Same naming split as the permanent-subscription switch: isUse on the Flow and getter, set
     * without it.
     */
    val isUseSimulateExceptionAdNotAvailableFlow: Flow<Boolean>
    suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean
    suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean)
    //endregion

    //region cache info
    val isSmallCacheEnabledFlow: Flow<Boolean>
    /**
     * Getter and setter match their Flow property's name once its is prefix and Flow suffix are
     * removed.
     */
    suspend fun isSmallCacheEnabled(): Boolean
    suspend fun setSmallCacheEnabled(enabled: Boolean)

    val isMaskBtnEnabledFlow: Flow<Boolean>
    suspend fun isMaskBtnEnabled(): Boolean
    suspend fun setMaskBtnEnabled(enabled: Boolean)
    //endregion

    val isBannerInfoEnabledFlow: Flow<Boolean>
    /**
     * Getter and setter follow the plain pattern of the Flow property above.
     */
    suspend fun isBannerInfoEnabled(): Boolean
    suspend fun setBannerInfoEnabled(enabled: Boolean)
}
