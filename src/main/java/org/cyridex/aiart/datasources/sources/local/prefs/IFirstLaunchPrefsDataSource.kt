/*
 * Contract for flags and counters about first launch, rate prompts, welcome and onboarding
 * screens, billing-init waiting, a badge, the GDPR screen and a custom review. Accessors are
 * mixed: some values have only suspend getters, some only Flows, and some both, so readers must
 * use whichever this interface offers.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IFirstLaunchPrefsDataSource {

    suspend fun getAndSetFirstLaunch(): Boolean
    suspend fun getAndSetFirstMainScreenShown(): Boolean

    suspend fun isAvatarStarsRateShown(): Boolean
    suspend fun isAvatarQuestionsRateShown(): Boolean
    /**
     * Unlike the shown flags, this counter is a settable Int, so callers do their own increments
     * through get then set.
     */
    suspend fun getCountAvatarStarsRate(): Int
    suspend fun setCountAvatarStarsRate(count: Int)
    /**
     * Takes no argument, so this interface can raise the flag but offers no way to clear it.
     */
    suspend fun markAvatarQuestionsRateAsShown()

    suspend fun isWelcomeAvatarsWasShown(): Boolean
    suspend fun setWelcomeAvatarsWasShown(value: Boolean)
    fun welcomeAvatarsWasShownFlow(): Flow<Boolean>

    suspend fun isOnboardingCompleted(): Boolean
    /**
     * Also one-way: nothing here sets onboarding back to incomplete.
     */
    suspend fun markOnboardingAsCompleted()

    suspend fun isBillingInitWaitingEnabled(): Boolean
    suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean)
    val isBillingInitWaitingEnabledFlow: Flow<Boolean>

    /**
     * Only a Flow is offered for reading, so a single read means taking the first value from it.
     */
    fun badgeVisibleFlow(): Flow<Boolean>
    suspend fun setBadgeVisible(value: Boolean)

    /**
     * No suspend getter exists for this flag; read it through the Flow.
     */
    val isGdprScreenWasLookedFlow: Flow<Boolean>
    suspend fun setGdprScreenWasLooked(value: Boolean)

    suspend fun wasCustomRateReviewShown(): Boolean
    /**
     * One-way like the other argumentless markers.
     */
    suspend fun setCustomRateReviewHasShown()
}
