/*
 * Keeps first-run flags, the last used app version, a capped session counter and the last shown
 * what's-new version in a Preferences DataStore. The methods pass a key from the companion object,
 * plus a per-key default, to the read and write helpers inherited from BasePrefsDataSource. No
 * state is held here beyond the shared dataStore, so calls can come in any order.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.intKey

class FirstLaunchPrefsDataSource(dataStore: DataStore<Preferences>) :
    BasePrefsDataSource(dataStore),
    IFirstLaunchPrefsDataSource {

    /**
     * Passes true as the default to getAndSetReversed, so an install with no stored flag is
     * treated as a first launch.
     */
    override suspend fun getAndSetFirstLaunch(): Boolean {
        return getAndSetReversed(dataStore, KEY_IS_FIRST_LAUNCH, true)
    }

    /**
     * Defaults to true, so the first main screen launch counts as first until
     * setFirstMainScreenLaunch stores false.
     */
    override suspend fun isFirstMainScreenLaunch(): Boolean {
        return getOrDefault(dataStore, KEY_IS_FIRST_MAIN_SCREEN_LAUNCH, true)
    }

    override suspend fun isBillingInitWaitingEnabled(): Boolean {
        return getOrDefault(dataStore, KEY_IS_BILLING_INIT_WAITING_ENABLED, true)
    }

    override suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean) {
        set(dataStore, KEY_IS_BILLING_INIT_WAITING_ENABLED, isEnabled)
    }

    override suspend fun setFirstMainScreenLaunch(value: Boolean) {
        set(dataStore, KEY_IS_FIRST_MAIN_SCREEN_LAUNCH, value)
    }

    /**
     * Defaults to false: onboarding counts as not yet shown until markOnboardingAsShown writes
     * true.
     */
    override suspend fun isOnboardingShown(): Boolean {
        return getOrDefault(dataStore, KEY_SHOW_ONBOARDING, false)
    }

    override suspend fun markOnboardingAsShown() {
        set(dataStore, KEY_SHOW_ONBOARDING, true)
    }

    override suspend fun isTabAvatarsShown(): Boolean {
        return getOrDefault(dataStore, KEY_SHOW_TAB_AVATARS, false)
    }

    override suspend fun setTabAvatarsShown(shown: Boolean) {
        set(dataStore, KEY_SHOW_TAB_AVATARS, shown)
    }

    /**
     * The version argument is only the fallback used when no version has been stored yet, so it is
     * returned unchanged on first use.
     */
    override suspend fun getLastUsedAppVersion(version: Int): Int {
        return getOrDefault(dataStore, KEY_LAST_USED_VERSION, version)
    }

    override suspend fun setLastUsedAppVersion(version: Int) {
        set(dataStore, KEY_LAST_USED_VERSION, version)
    }

    override suspend fun wasCustomRateReviewShown(): Boolean {
        return getOrDefault(dataStore, KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN, false)
    }

    override suspend fun setCustomRateReviewHasShown() {
        set(dataStore, KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN, true)
    }

    override suspend fun setAutoStartWhiteListShown() {
        set(dataStore, KEY_AUTOSTART_WHITELIST, true)
    }

    override suspend fun wasAutoStartWhiteListShown(): Boolean {
        return getOrDefault(dataStore, KEY_AUTOSTART_WHITELIST, false)
    }

    /**
     * Worked values: with no stored count it reads 0, stores 1 and returns 1; from 10 it stores
     * and returns 11; from 11 it returns 11 without writing, so the count settles at 11.
     */
    override suspend fun getAndIncrementSessionsCount(): Int {
        val currentCount = getOrDefault(dataStore, KEY_SESSIONS_COUNT, 0)
        // The stored count stops growing once it is above 10
        if (currentCount > 10) { return currentCount }

        val newValue = currentCount + 1
        set(dataStore, KEY_SESSIONS_COUNT, newValue)
        return newValue
    }

    /**
     * Returns the result of getOrNull with no default substituted, so the result is nullable,
     * unlike the getOrDefault readers.
     */
    override suspend fun getWhatsNewVersionShown(): Int? {
        return getOrNull(dataStore, KEY_WHATS_NEW_VERSION)
    }

    override suspend fun setWhatsNewVersionShown(version: Int) {
        set(dataStore, KEY_WHATS_NEW_VERSION, version)
    }

    override suspend fun resetAllTutorialsAndTips() {
    }

    /**
     * Values live under these key strings, so renaming a string makes earlier stored values
     * unreachable. Some strings carry a KEY_ prefix and others do not, and they must be kept
     * exactly as written.
     */
    companion object {
        private val KEY_IS_FIRST_LAUNCH = booleanKey("IS_FIRST_LAUNCH")
        private val KEY_IS_FIRST_MAIN_SCREEN_LAUNCH = booleanKey("IS_FIRST_MAIN_SCREEN_LAUNCH")
        private val KEY_IS_BILLING_INIT_WAITING_ENABLED = booleanKey("KEY_IS_BILLING_INIT_WAITING_ENABLED")
        private val KEY_SHOW_ONBOARDING = booleanKey("SHOW_ONBOARDING")
        private val KEY_SHOW_TAB_AVATARS = booleanKey("SHOW_TAB_AVATARS")
        private val KEY_LAST_USED_VERSION = intKey("LAST_USED_VERSION")
        private val KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN = booleanKey("KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN")
        private val KEY_SESSIONS_COUNT = intKey("SESSIONS_COUNT")
        private val KEY_AUTOSTART_WHITELIST = booleanKey("KEY_AUTOSTART_WHITELIST")
        private val KEY_WHATS_NEW_VERSION = intKey("KEY_WHATS_NEW_VERSION")
    }
}
