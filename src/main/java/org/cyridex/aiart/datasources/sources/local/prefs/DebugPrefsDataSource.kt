/*
 * Stores eight boolean debug switches in the Preferences DataStore held by the base class. Each
 * switch gets three members: a suspend one-shot read, a Flow for observing it, and a suspend
 * writer. Both read paths fall back to false, so a switch that was never written reads the same as
 * one turned off. All values live under keys in the companion object, and the string name of each
 * key is what is actually persisted. Calls need no particular order beyond running the suspend
 * members inside a coroutine.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DebugPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore),
    IDebugPrefsDataSource {

    /**
     * One-shot read through the base helper with default false, so before the first
     * setSimulateExceptionAdNotAvailable call this returns false rather than failing.
     */
    override suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean {
        return dataStore.getOrDefault(KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE, default = false)
    }
    /**
     * A new mapped Flow is built on every property access. DataStore.data emits whenever any
     * preference in the store changes, so a collector can see repeated equal values when another
     * switch in this class is written.
     */
    override val isUseSimulateExceptionAdNotAvailableFlow: Flow<Boolean> get() {
        // The elvis to false matches the default used by the suspend getter, so the two read paths
        // agree when the key is absent.
        return dataStore.data.map { it[KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE] ?: false }
    }
    /**
     * Writes through the base helper, after which the mapped Flows above emit the new value to
     * active collectors.
     */
    override suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean) {
        dataStore.set(KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE, enabled)
    }

    override suspend fun isUseSimulatePermanentSubscription(): Boolean {
        return dataStore.getOrDefault(KEY_SIMULATE_PERMANENT_SUBSCRIPTION, default = false)
    }
    override val isUseSimulatePermanentSubscriptionFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_SIMULATE_PERMANENT_SUBSCRIPTION] ?: false }
    }
    /**
     * Passing false stores an explicit false. Readers cannot tell that apart from a key that was
     * never set.
     */
    override suspend fun setSimulatePermanentSubscription(enabled: Boolean) {
        dataStore.set(KEY_SIMULATE_PERMANENT_SUBSCRIPTION, enabled)
    }

    override suspend fun isSkipAvatarsPurchaseScreenEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_SKIP_AVATARS_PURCHASE_SCREEN, default = false)
    }
    override val isSkipAvatarsPurchaseScreenFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_SKIP_AVATARS_PURCHASE_SCREEN] ?: false }
    }
    override suspend fun setSkipAvatarsPurchaseScreenEnabled(enabled: Boolean) {
        dataStore.set(KEY_SKIP_AVATARS_PURCHASE_SCREEN, enabled)
    }

    override suspend fun isAnalyticsUnlimitedCohortEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_ANALYTICS_UNLIMITED_COHORT, default = false)
    }
    override val isAnalyticsUnlimitedCohortEnabledFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_ANALYTICS_UNLIMITED_COHORT] ?: false }
    }
    override suspend fun setAnalyticsUnlimitedCohortEnabled(enabled: Boolean) {
        dataStore.set(KEY_ANALYTICS_UNLIMITED_COHORT, enabled)
    }

    override suspend fun isFastTuneBranchMode(): Boolean {
        return dataStore.getOrDefault(KEY_TUNE_FAST_BRANCH_MODE, default = false)
    }
    override val isFastTuneBranchModeFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_TUNE_FAST_BRANCH_MODE] ?: false }
    }
    override suspend fun setFastTuneBranchMode(enabled: Boolean) {
        dataStore.set(KEY_TUNE_FAST_BRANCH_MODE, enabled)
    }

    /**
     * Uses the same getter, Flow and setter pattern as the other switches, with false as the
     * default on both read paths.
     */
    override suspend fun isSmallCacheEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_SMALL_CACHE, default = false)
    }
    override val isSmallCacheEnabledFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_SMALL_CACHE] ?: false }
    }
    override suspend fun setSmallCacheEnabled(enabled: Boolean) {
        dataStore.set(KEY_SMALL_CACHE, enabled)
    }

    override suspend fun isMaskBtnEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_MASK_BTN_ENABLED, default = false)
    }
    override val isMaskBtnEnabledFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_MASK_BTN_ENABLED] ?: false }
    }
    override suspend fun setMaskBtnEnabled(enabled: Boolean) {
        dataStore.set(KEY_MASK_BTN_ENABLED, enabled)
    }

    override suspend fun isBannerInfoEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_BANNER_INFO_ENABLED, default = false)
    }
    override val isBannerInfoEnabledFlow: Flow<Boolean> get() {
        return dataStore.data.map { it[KEY_BANNER_INFO_ENABLED] ?: false }
    }
    override suspend fun setBannerInfoEnabled(enabled: Boolean) {
        dataStore.set(KEY_BANNER_INFO_ENABLED, enabled)
    }

    /**
     * Each booleanPreferencesKey name is the identifier stored on disk. Renaming a string leaves
     * the old value in the store unread, so the switch reads false again. Two keys sharing a name
     * would read and write the same entry.
     */
    companion object {
        private val KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE = booleanPreferencesKey("KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE")
        private val KEY_SIMULATE_PERMANENT_SUBSCRIPTION = booleanPreferencesKey("KEY_SIMULATE_PERMANENT_SUBSCRIPTION")
        private val KEY_SKIP_AVATARS_PURCHASE_SCREEN = booleanPreferencesKey("KEY_SKIP_AVATARS_PURCHASE_SCREEN")
        private val KEY_ANALYTICS_UNLIMITED_COHORT = booleanPreferencesKey("KEY_ANALYTICS_UNLIMITED_COHORT")
        private val KEY_TUNE_FAST_BRANCH_MODE = booleanPreferencesKey("KEY_TUNE_FAST_BRANCH_MODE")
        private val KEY_SMALL_CACHE = booleanPreferencesKey("KEY_SMALL_CACHE")
        private val KEY_MASK_BTN_ENABLED = booleanPreferencesKey("KEY_MASK_BTN_ENABLED")
        private val KEY_BANNER_INFO_ENABLED = booleanPreferencesKey("KEY_BANNER_INFO_ENABLED")
    }
}
