/*
 * Stores four boolean debug switches in the preferences DataStore, each under its own key, with a
 * getter and a setter paired on each key. Every read falls back to false, so on a store where
 * nothing has been set, all simulations are off. One switch also offers a Flow for callers that
 * need to react to changes.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DebugPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IDebugPrefsDataSource {

    companion object {
        /**
         * Each key string matches its constant name. Changing a string would leave values already
         * saved under the old string unread.
         */
        private val KEY_TUNE_FAST_BRANCH_MODE = booleanPreferencesKey("KEY_TUNE_FAST_BRANCH_MODE")
        private val KEY_SIMULATE_PERMANENT_SUBSCRIPTION = booleanPreferencesKey("KEY_SIMULATE_PERMANENT_SUBSCRIPTION")
        /**
         * Despite the SHOW wording, this key backs isUseShortSubscription and
         * setShortSubscription.
         */
        private val KEY_SHOW_SHORT_SUBSCRIPTION = booleanPreferencesKey("KEY_SHOW_SHORT_SUBSCRIPTION")
        private val KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE = booleanPreferencesKey("KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE")
    }

    override suspend fun isSimulateFastTuneBranchMode(): Boolean = dataStore.getOrDefault(KEY_TUNE_FAST_BRANCH_MODE, false)

    override suspend fun isUseSimulatePermanentSubscription(): Boolean = dataStore.getOrDefault(KEY_SIMULATE_PERMANENT_SUBSCRIPTION, false)

    /**
     * Maps every preferences snapshot the DataStore emits and reads a missing key as false.
     * Collectors therefore see the same value isUseSimulatePermanentSubscription returns, and they
     * get a fresh emission after setSimulatePermanentSubscription writes.
     */
    override fun isUseSimulatePermanentSubscriptionFlow(): Flow<Boolean> = dataStore.data.map {
        it[KEY_SIMULATE_PERMANENT_SUBSCRIPTION] ?: false
    }

    override suspend fun isUseShortSubscription(): Boolean = dataStore.getOrDefault(KEY_SHOW_SHORT_SUBSCRIPTION, false)

    override suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean = dataStore.getOrDefault(KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE, false)

    override suspend fun setSimulateFastTuneBranchMode(enabled: Boolean) = dataStore.set(KEY_TUNE_FAST_BRANCH_MODE, enabled)

    override suspend fun setSimulatePermanentSubscription(enabled: Boolean) = dataStore.set(KEY_SIMULATE_PERMANENT_SUBSCRIPTION, enabled)

    override suspend fun setShortSubscription(enabled: Boolean) = dataStore.set(KEY_SHOW_SHORT_SUBSCRIPTION, enabled)

    override suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean) = dataStore.set(KEY_SIMULATE_EXCEPTION_AD_NOT_AVAILABLE, enabled)
}
