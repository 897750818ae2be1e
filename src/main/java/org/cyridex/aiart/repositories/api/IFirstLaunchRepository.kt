/*
 * Holds one-time launch state: first launch, first main screen, onboarding completion, the GDPR
 * screen, welcome avatars, a badge and a billing-init waiting switch. Flows serve observers, and
 * suspend calls handle one-time reads and writes.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IFirstLaunchRepository {

    fun badgeVisibleFlow(): Flow<Boolean>
    val isGdprScreenWasLookedFlow: Flow<Boolean>
    val isBillingInitWaitingEnabledFlow: Flow<Boolean>
    fun welcomeAvatarsWasShownFlow(): Flow<Boolean>

    suspend fun getAndSetFirstMainScreenShown(): Boolean
    suspend fun getAndSetFirstLaunch(): Boolean
    suspend fun isWelcomeAvatarsWasShown(): Boolean
    suspend fun setBadgeVisible(value: Boolean)
    suspend fun setGdprScreenWasLooked(value: Boolean)
    suspend fun isBillingInitWaitingEnabled(): Boolean
    suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean)
    suspend fun setWelcomeAvatarsWasShown(value: Boolean)
    suspend fun markOnboardingAsCompleted()

    suspend fun isOnboardingCompleted(): Boolean
}
