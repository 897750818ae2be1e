/*
 * Stores one-off app flags and one counter in a Preferences DataStore, each under its own key from
 * the companion object. Suspend getters read a single value with a fallback default, and setters
 * write one value. The Flow members map every DataStore emission to one value with the same kind
 * of fallback, so collectors see later writes. Some values are read by more than one member, such
 * as the onboarding flag and the star-rate counter, so their keys and defaults must stay in step.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class FirstLaunchPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IFirstLaunchPrefsDataSource {

    override suspend fun getAndSetFirstLaunch(): Boolean = dataStore.getAndSetReversed(
        key = KEY_IS_FIRST_LAUNCH,
        default = true,
    )

    override suspend fun getAndSetFirstMainScreenShown(): Boolean = dataStore.getAndSetReversed(
        key = KEY_IS_FIRST_MAIN_SCREEN_SHOWN,
        default = false,
    )

    override suspend fun isOnboardingCompleted(): Boolean = dataStore.getOrDefault(
        key = KEY_ONBOARDING_COMPLETED,
        default = false,
    )

    override suspend fun markOnboardingAsCompleted() {
        dataStore.set(
            key = KEY_ONBOARDING_COMPLETED,
            data = true,
        )
    }

    /**
     * The fallback true must match the one in isBillingInitWaitingEnabledFlow, or the suspend read
     * and the flow would disagree while the key is unset.
     */
    override suspend fun isBillingInitWaitingEnabled(): Boolean {
        return dataStore.getOrDefault(
            key = KEY_IS_BILLING_INIT_WAITING_ENABLED,
            default = true,
        )
    }

    override suspend fun setBillingInitWaitingEnabled(isEnabled: Boolean) {
        dataStore.set(
            key = KEY_IS_BILLING_INIT_WAITING_ENABLED,
            data = isEnabled,
        )
    }

    override suspend fun isWelcomeAvatarsWasShown(): Boolean {
        return dataStore.getOrDefault(
            key = KEY_WELCOME_AVATARS_WAS_SHOWN,
            default = DEFAULT_WELCOME_AVATARS_WAS_SHOWN,
        )
    }

    override suspend fun setWelcomeAvatarsWasShown(value: Boolean) {
        dataStore.set(
            key = KEY_WELCOME_AVATARS_WAS_SHOWN,
            data = value,
        )
    }

    override fun welcomeAvatarsWasShownFlow(): Flow<Boolean> {
        return dataStore.data.map { prefs ->
            prefs[KEY_WELCOME_AVATARS_WAS_SHOWN] ?: DEFAULT_WELCOME_AVATARS_WAS_SHOWN
        }
    }

    override val isBillingInitWaitingEnabledFlow: Flow<Boolean> get() {
        return dataStore.data.map { prefs -> prefs[KEY_IS_BILLING_INIT_WAITING_ENABLED] ?: true }
    }

    override suspend fun getCountAvatarStarsRate(): Int {
        return dataStore.getOrDefault(KEY_COUNT_AVATAR_STARS_RATE, default = 0)
    }

    override suspend fun setCountAvatarStarsRate(count: Int) {
        dataStore.set(KEY_COUNT_AVATAR_STARS_RATE, count)
    }

    /**
     * Derived from the same counter as getCountAvatarStarsRate rather than a flag of its own. With
     * nothing stored, the default 0 gives false, and a stored count of 3 gives true. Any nonzero
     * count, negative included, counts as shown.
     */
    override suspend fun isAvatarStarsRateShown(): Boolean {
        return dataStore.getOrDefault(KEY_COUNT_AVATAR_STARS_RATE, default = 0) != 0
    }

    override suspend fun isAvatarQuestionsRateShown(): Boolean {
        return dataStore.getOrDefault(KEY_SHOW_AVATAR_QUESTIONS_RATE, default = false)
    }

    override suspend fun markAvatarQuestionsRateAsShown() {
        dataStore.set(KEY_SHOW_AVATAR_QUESTIONS_RATE, data = true)
    }

    override val isGdprScreenWasLookedFlow: Flow<Boolean> get() {
        // When the flag was never stored, the onboarding state decides.
        return dataStore.data.map { prefs ->
            prefs[KEY_GDPR_SCREEN_WAS_LOOKED] ?: isOnboardingCompleted()
        }
    }

    override suspend fun setGdprScreenWasLooked(value: Boolean) {
        dataStore.set(KEY_GDPR_SCREEN_WAS_LOOKED, value)
    }

    override suspend fun wasCustomRateReviewShown(): Boolean {
        return dataStore.getOrDefault(KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN, default = false)
    }

    override suspend fun setCustomRateReviewHasShown() {
        dataStore.set(KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN, true)
    }

    /**
     * Unlike most flags here, an unset badge reads as visible.
     */
    override fun badgeVisibleFlow(): Flow<Boolean> {
        return dataStore.data.map { it[KEY_BADGE_VISIBLE] ?: true }
    }

    override suspend fun setBadgeVisible(value: Boolean) {
        dataStore.set(KEY_BADGE_VISIBLE, value)
    }

    /**
     * The key strings are what gets persisted. Renaming one, such as "SHOW_ONBOARDING" that holds
     * the onboarding-completed flag, leaves earlier stored values unreachable, and the getters
     * then return their defaults.
     */
    private companion object {
        val KEY_IS_FIRST_LAUNCH = booleanPreferencesKey("IS_FIRST_LAUNCH")
        val KEY_IS_FIRST_MAIN_SCREEN_SHOWN = booleanPreferencesKey("IS_FIRST_MAIN_SCREEN_LAUNCH")
        val KEY_IS_BILLING_INIT_WAITING_ENABLED = booleanPreferencesKey("KEY_IS_BILLING_INIT_WAITING_ENABLED")
        val KEY_GDPR_SCREEN_WAS_LOOKED = booleanPreferencesKey("GDPR_SCREEN_WAS_LOOKED")

        val KEY_ONBOARDING_COMPLETED = booleanPreferencesKey("SHOW_ONBOARDING")
        val KEY_COUNT_AVATAR_STARS_RATE = intPreferencesKey("COUNT_AVATAR_STARS_RATE")
        val KEY_SHOW_AVATAR_QUESTIONS_RATE = booleanPreferencesKey("SHOW_AVATAR_QUESTIONS_RATE")
        val KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN = booleanPreferencesKey("KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN")
        val KEY_BADGE_VISIBLE = booleanPreferencesKey("KEY_BADGE_VISIBLE")

        val KEY_WELCOME_AVATARS_WAS_SHOWN = booleanPreferencesKey("KEY_WELCOME_AVATARS_WAS_SHOWN")

        /**
         * Shared by isWelcomeAvatarsWasShown and welcomeAvatarsWasShownFlow, so both fall back to
         * the same value.
         */
        const val DEFAULT_WELCOME_AVATARS_WAS_SHOWN = false
    }
}
