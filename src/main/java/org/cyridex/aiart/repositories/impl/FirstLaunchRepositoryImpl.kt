/*
 * Forwards first-launch, badge, GDPR-screen, billing-wait and onboarding state to a single
 * preferences data source and adds no logic of its own. Each flow and suspend call goes straight
 * to the matching data source member, so storage, defaults and emission behaviour are all decided
 * there.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository

internal class FirstLaunchRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
) : IFirstLaunchRepository {

    override fun welcomeAvatarsWasShownFlow(): Flow<Boolean> =
        firstLaunchPrefsDataSource.welcomeAvatarsWasShownFlow()

    override suspend fun setWelcomeAvatarsWasShown(value: Boolean) {
        firstLaunchPrefsDataSource.setWelcomeAvatarsWasShown(value)
    }

    override fun badgeVisibleFlow(): Flow<Boolean> =
        firstLaunchPrefsDataSource.badgeVisibleFlow()

    override suspend fun setBadgeVisible(value: Boolean) {
        firstLaunchPrefsDataSource.setBadgeVisible(value)
    }

    /**
     * The getter reads the data source's property on each access and keeps no reference in this
     * class.
     */
    override val isGdprScreenWasLookedFlow: Flow<Boolean>
        get() = firstLaunchPrefsDataSource.isGdprScreenWasLookedFlow

    override suspend fun setGdprScreenWasLooked(value: Boolean) {
        firstLaunchPrefsDataSource.setGdprScreenWasLooked(value)
    }

    override suspend fun isWelcomeAvatarsWasShown(): Boolean {
        return firstLaunchPrefsDataSource.isWelcomeAvatarsWasShown()
    }

    /**
     * Any read-then-mark behaviour the name implies is carried out in the data source, because
     * this method only returns its result.
     */
    override suspend fun getAndSetFirstLaunch(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetFirstLaunch()
    }

    override suspend fun getAndSetFirstMainScreenShown(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetFirstMainScreenShown()
    }

    override suspend fun isBillingInitWaitingEnabled(): Boolean {
        return firstLaunchPrefsDataSource.isBillingInitWaitingEnabled()
    }

    /**
     * As with the GDPR flow, the getter reads the data source's property on each access and caches
     * nothing.
     */
    override val isBillingInitWaitingEnabledFlow: Flow<Boolean>
        get() = firstLaunchPrefsDataSource.isBillingInitWaitingEnabledFlow

    override suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean) {
        firstLaunchPrefsDataSource.setBillingInitWaitingEnabled(isEnabled)
    }

    override suspend fun isOnboardingCompleted(): Boolean {
        return firstLaunchPrefsDataSource.isOnboardingCompleted()
    }

    override suspend fun markOnboardingAsCompleted() {
        firstLaunchPrefsDataSource.markOnboardingAsCompleted()
    }
}
