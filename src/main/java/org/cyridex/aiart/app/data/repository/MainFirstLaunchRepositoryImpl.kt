/*
 * Exposes launch-related flags and counters without holding any state of its own. Reads,
 * get-and-update calls and setters all go straight to a preferences data source, so persistence,
 * and any side effect a read may have, lives there.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository

class MainFirstLaunchRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
) : IMainFirstLaunchRepository {

    /**
     * Returns whatever count the data source reports; any increment happens inside that call, not
     * here.
     */
    override suspend fun getAndIncrementSessionsCount(): Int {
        return firstLaunchPrefsDataSource.getAndIncrementSessionsCount()
    }

    override suspend fun getAndSetFirstLaunch(): Boolean {
        return firstLaunchPrefsDataSource.getAndSetFirstLaunch()
    }

    override suspend fun isBillingInitWaitingEnabled(): Boolean {
        return firstLaunchPrefsDataSource.isBillingInitWaitingEnabled()
    }

    override suspend fun isFirstMainScreenLaunch(): Boolean {
        return firstLaunchPrefsDataSource.isFirstMainScreenLaunch()
    }

    override suspend fun isOnboardingShown(): Boolean {
        return firstLaunchPrefsDataSource.isOnboardingShown()
    }

    override suspend fun isTabAvatarsShown(): Boolean {
        return firstLaunchPrefsDataSource.isTabAvatarsShown()
    }

    override suspend fun markOnboardingAsShown() {
        return firstLaunchPrefsDataSource.markOnboardingAsShown()
    }

    /**
     * The setters pass back the data source's Unit result directly, so each one finishes when the
     * underlying write call returns.
     */
    override suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean) {
        return firstLaunchPrefsDataSource.setBillingInitWaitingEnabled(isEnabled)
    }

    override suspend fun setFirstMainScreenLaunch(value: Boolean) {
        return firstLaunchPrefsDataSource.setFirstMainScreenLaunch(value)
    }

    override suspend fun setTabAvatarsShown(shown: Boolean) {
        return firstLaunchPrefsDataSource.setTabAvatarsShown(shown)
    }
}
