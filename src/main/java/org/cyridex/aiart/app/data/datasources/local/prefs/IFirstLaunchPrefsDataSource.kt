/*
 * Contract for first-launch and once-only state: launch and session tracking, onboarding,
 * tutorials, review and whitelist prompts, billing-init waiting, and stored app and whats-new
 * versions. Most entries pair a reader with a setter.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface IFirstLaunchPrefsDataSource {

    suspend fun setFirstMainScreenLaunch(value: Boolean)
    suspend fun isFirstMainScreenLaunch(): Boolean

    suspend fun wasCustomRateReviewShown(): Boolean
    suspend fun setCustomRateReviewHasShown()

    suspend fun getAndSetFirstLaunch(): Boolean

    suspend fun getAndIncrementSessionsCount(): Int

    suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean)
    suspend fun isBillingInitWaitingEnabled(): Boolean

    suspend fun isOnboardingShown(): Boolean
    suspend fun markOnboardingAsShown()

    suspend fun setLastUsedAppVersion(version: Int)
    suspend fun getLastUsedAppVersion(defaultVersion: Int): Int

    suspend fun isTabAvatarsShown(): Boolean
    suspend fun setTabAvatarsShown(shown: Boolean)
    suspend fun resetAllTutorialsAndTips()

    suspend fun wasAutoStartWhiteListShown(): Boolean
    suspend fun setAutoStartWhiteListShown()

    suspend fun setWhatsNewVersionShown(version: Int)
    suspend fun getWhatsNewVersionShown(): Int

    companion object {
        /**
         * Public in the companion object, so implementations and callers share this single value
         * of 10.
         */
        const val MAX_TRACKED_SESSIONS = 10
    }
}
