/*
 * Stores two boolean billing switches in Preferences DataStore and reads them back, giving false
 * when a key has never been written. Reads and writes go through the inherited dataStore and its
 * getOrDefault and set helpers. Only the emulate-permanent switch is also offered as a Flow.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BillingPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore), IBillingPrefsDataSource {

    override suspend fun isUseEmulatePermanentSubscription(): Boolean {
        return dataStore.getOrDefault(
            key = KEY_EMULATE_PERMANENT_SUBSCRIPTION,
            default = false
        )
    }

    override fun isUseEmulatePermanentSubscriptionFlow(): Flow<Boolean> {
        // DataStore emits on every change to any key, so this flow can repeat the same value; a
        // missing key maps to false.
        return dataStore.data.map { it[KEY_EMULATE_PERMANENT_SUBSCRIPTION] ?: false }
    }

    override suspend fun isUseShortSubscription(): Boolean {
        return dataStore.getOrDefault(
            key = KEY_SHOW_SHORT_SUBSCRIPTION,
            default = false
        )
    }

    override suspend fun setEmulatePermanentSubscription(enabled: Boolean) {
        dataStore.set(KEY_EMULATE_PERMANENT_SUBSCRIPTION, enabled)
    }

    override suspend fun setShortSubscription(enabled: Boolean) {
        dataStore.set(KEY_SHOW_SHORT_SUBSCRIPTION, enabled)
    }

    companion object {
        /**
         * The key names are what gets persisted, so renaming a string leaves values stored earlier
         * unread.
         */
        private val KEY_EMULATE_PERMANENT_SUBSCRIPTION =
            booleanKey("KEY_EMULATE_PERMANENT_SUBSCRIPTION")
        private val KEY_SHOW_SHORT_SUBSCRIPTION =
            booleanKey("KEY_SHOW_SHORT_SUBSCRIPTION")
    }
}
