/*
 * Suspend getters and setters for launch and onboarding flags, plus two combined read-and-update
 * calls: getAndIncrementSessionsCount returns an Int and getAndSetFirstLaunch a Boolean.
 */
package org.cyridex.aiart.app.repository

interface IMainFirstLaunchRepository {

    suspend fun isFirstMainScreenLaunch(): Boolean

    suspend fun setFirstMainScreenLaunch(value: Boolean)

    suspend fun getAndIncrementSessionsCount(): Int

    suspend fun getAndSetFirstLaunch(): Boolean

    suspend fun isOnboardingShown(): Boolean

    suspend fun isTabAvatarsShown(): Boolean

    suspend fun setTabAvatarsShown(shown: Boolean)

    suspend fun markOnboardingAsShown()

    suspend fun isBillingInitWaitingEnabled(): Boolean

    suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean)

}
